/*
 * Carries a JSON string together with its signature, serialized under the keys original_json and
 * signature.
 */
package signedpayload

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SignedRequest(

    // JSON String of contents
    @Expose
    @SerializedName("original_json")
    var originalJson: String,

    @Expose
    @SerializedName("signature")
    var signature: String
)
