/*
 * Request body that Gson writes as a single email key.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class EmailInput {

    @SerializedName("email")
    private String email;

    public EmailInput(String email) {
        this.email = email;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        return "CredentialsInput{email='" + this.email + "'}";
    }
}
