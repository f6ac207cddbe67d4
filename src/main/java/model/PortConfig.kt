/*
 * Gson model of a port's configuration; portNumber and shared default to 0 and false, while the
 * lateinit strings must be filled from the JSON before they are read.
 */
package model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PortConfig {

    @Expose
    @SerializedName("portNumber")
    var portNumber: Int = 0

    @Expose
    @SerializedName("info")
    lateinit var info: String

    @Expose
    @SerializedName("did")
    lateinit var did: String

    @Expose
    @SerializedName("extension")
    lateinit var extension: String

    @Expose
    @SerializedName("callerId")
    lateinit var callerId: String

    @Expose
    @SerializedName("shared")
    var shared: Boolean = false
}
