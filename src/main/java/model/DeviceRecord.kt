/*
 * Gson model of a device record; the Int fields fall back to 0 when their key is absent from the
 * JSON.
 */
package model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeviceRecord {

    @Expose
    @SerializedName("customerId")
    var customerId: Int = 0

    /**
     * Reading a lateinit field whose key was missing from the JSON throws
     * UninitializedPropertyAccessException.
     */
    @Expose
    @SerializedName("serialNumber")
    lateinit var serialNumber: String

    @Expose
    @SerializedName("mac")
    lateinit var mac: String

    @Expose
    @SerializedName("info")
    lateinit var info: String

    @Expose
    @SerializedName("type")
    var type: Int = 0

    @Expose
    @SerializedName("port")
    lateinit var port: PortConfig
}
