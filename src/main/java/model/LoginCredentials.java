/*
 * Mutable email and password pair that Gson serializes under the email and password keys.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class LoginCredentials {

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    public LoginCredentials(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        return "CredentialsInput{email='" + this.email + "', password='***'}";
    }
}
