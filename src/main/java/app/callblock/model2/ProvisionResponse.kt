/*
 * Gson model that reads the capitalised "Response" key into a nullable string.
 */
package app.callblock.model2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProvisionResponse {

    @SerializedName("Response")
    @Expose
    var response: String? = null

    /**
     * The label reads ProvisionResponseApi, so text matching on it needs that prefix.
     */
    override fun toString(): String {
        return "ProvisionResponseApi(response=$response)"
    }
}
