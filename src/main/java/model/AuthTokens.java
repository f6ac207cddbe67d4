/*
 * Holds one token set that Gson maps from the created, id_token, refresh_token and token_type
 * keys. Values are set in the constructor or by Gson and have no setters, so the object is
 * read-only afterwards.
 */
package model;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;

public class AuthTokens {
    @SerializedName("created")
    private long created;
    @SerializedName("id_token")
    private String idToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("token_type")
    private String tokenType;

    public AuthTokens(String idToken, String tokenType, String refreshToken, long created) {
        this.idToken = idToken;
        this.tokenType = tokenType;
        this.refreshToken = refreshToken;
        this.created = created;
    }

    public long getCreated() {
        return this.created;
    }

    /**
     * The token strings have no null check, so they may be null, for example when the JSON omits
     * the key.
     */
    @Nullable
    public String getIdToken() {
        return this.idToken;
    }

    @Nullable
    public String getRefreshToken() {
        return this.refreshToken;
    }

    @Nullable
    public String getTokenType() {
        return this.tokenType;
    }
}
