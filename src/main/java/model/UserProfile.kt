/*
 * Gson model of a user profile that maps snake_case and camelCase JSON keys onto Kotlin
 * properties. Every property is nullable and starts null, so any key missing from the JSON stays
 * null rather than failing. The nested userMetadata, appMetadata and identities hold other model
 * types and print through their own toString.
 */
package model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserProfile {

    @Expose
    @SerializedName("email")
    var email: String? = null

    @Expose
    @SerializedName("email_verified")
    var emailVerified: Boolean? = null

    @Expose
    @SerializedName("user_metadata")
    var userMetadata: UserName? = null

    @Expose
    @SerializedName("user_id")
    var userId: String? = null

    @Expose
    @SerializedName("clientID")
    var clientId: String? = null

    @Expose
    @SerializedName("picture")
    var picture: String? = null

    @Expose
    @SerializedName("nickname")
    var nickname: String? = null

    @Expose
    @SerializedName("identities")
    var identities: List<UserIdentity>? = null

    @Expose
    @SerializedName("updated_at")
    var updatedAt: String? = null

    @Expose
    @SerializedName("created_at")
    var createdAt: String? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("app_metadata")
    var appMetadata: CustomerProfile? = null

    @Expose
    @SerializedName("customerId")
    var customerId: String? = null

    @Expose
    @SerializedName("did")
    var did: String? = null

    @Expose
    @SerializedName("extension")
    var extension: String? = null

    @Expose
    @SerializedName("sub")
    var sub: String? = null

    override fun toString(): String {
        // Each '\''.toString() turns the Char into a String so that every piece joins by String
        // concatenation.
        return "UserProfileResult{" +
            "email='" + email + '\''.toString() +
            ", emailVerified=" + emailVerified +
            ", userMetadata=" + userMetadata +
            ", userId='" + userId + '\''.toString() +
            ", clientID='" + clientId + '\''.toString() +
            ", picture='" + picture + '\''.toString() +
            ", nickname='" + nickname + '\''.toString() +
            ", identities=" + identities +
            ", updatedAt='" + updatedAt + '\''.toString() +
            ", createdAt='" + createdAt + '\''.toString() +
            ", name='" + name + '\''.toString() +
            ", appMetadata=" + appMetadata +
            ", customerId='" + customerId + '\''.toString() +
            ", did='" + did + '\''.toString() +
            ", extension='" + extension + '\''.toString() +
            ", sub='" + sub + '\''.toString() +
            '}'.toString()
    }
}
