/*
 * Mutable Gson bean for a linked identity, stored under the connection, isSocial, provider and
 * user_id keys. Every field is @Expose, so Gson instances that keep only exposed fields still
 * include them.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserIdentity {

    @Expose
    @SerializedName("connection")
    private String connection;

    /**
     * Boxed Boolean with three states: null when isSocial is absent, otherwise true or false.
     * Unboxing a null value throws NullPointerException.
     */
    @Expose
    @SerializedName("isSocial")
    private Boolean isSocial;

    @Expose
    @SerializedName("provider")
    private String provider;

    @Expose
    @SerializedName("user_id")
    private String userId;

    public String getConnection() {
        return this.connection;
    }

    public Boolean getIsSocial() {
        return this.isSocial;
    }

    public String getProvider() {
        return this.provider;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setConnection(String connection) {
        this.connection = connection;
    }

    public void setIsSocial(Boolean isSocial) {
        this.isSocial = isSocial;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
