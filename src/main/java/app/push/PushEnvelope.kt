/*
 * Outer Gson wrapper whose nameValuePairs object parses into data, which is null when absent.
 */
package app.push

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PushEnvelope {

    @Expose
    @SerializedName("nameValuePairs")
    var data: DataNotification? = null
}
