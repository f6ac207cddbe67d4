/*
 * Token response that Gson maps from created, expires_in, id_token, token_type and updated. Values
 * come from the constructor or from Gson; there are no setters.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class TokenResponse {

    @SerializedName("created")
    private long created;

    /**
     * Boxed Long, unlike the primitive timestamps, so a missing expires_in stays null instead of
     * reading as 0.
     */
    @SerializedName("expires_in")
    private Long expiresIn;

    @SerializedName("id_token")
    private String idToken;

    @SerializedName("token_type")
    private String tokenType;

    @SerializedName("updated")
    private long updated;

    public TokenResponse(String tokenType, Long expiresIn, String idToken, long created, long updated) {
        this.tokenType = tokenType;
        this.expiresIn = expiresIn;
        this.idToken = idToken;
        this.created = created;
        this.updated = updated;
    }

    public long getCreated() {
        return this.created;
    }

    public Long getExpiresIn() {
        return this.expiresIn;
    }

    public String getIdToken() {
        return this.idToken;
    }

    public String getTokenType() {
        return this.tokenType;
    }

    public long getUpdated() {
        return this.updated;
    }
}
