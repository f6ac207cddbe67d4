/*
 * Mutable Gson bean for a customer record. Each field pairs @Expose with @SerializedName, so a
 * Gson instance that excludes unexposed fields still reads and writes all five, each under a key
 * equal to its field name.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerProfile {

    @Expose
    @SerializedName("customerId")
    private String customerId;

    @Expose
    @SerializedName("did")
    private String did;

    @Expose
    @SerializedName("extension")
    private String extension;

    @Expose
    @SerializedName("mac")
    private String mac;

    /**
     * The roles list is stored and returned as the same reference, not copied, and is null when
     * the JSON has no roles key.
     */
    @Expose
    @SerializedName("roles")
    private List<String> roles;

    public String getCustomerId() {
        return this.customerId;
    }

    public String getDid() {
        return this.did;
    }

    public String getExtension() {
        return this.extension;
    }

    public String getMac() {
        return this.mac;
    }

    public List<String> getRoles() {
        return this.roles;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }
}
