/*
 * Gson model for block settings: a nullable list of CpnEntry items, an anonymous-call flag, and
 * two counts that stay zero when absent.
 */
package app.callblock.model2

import com.google.gson.annotations.SerializedName

class BlockSettings {

    @SerializedName("blockList")
    var blockList: List<CpnEntry>? = null

    @SerializedName("anonymousCallBlock")
    var anonymousCallBlock: Boolean = false

    @SerializedName("maxBlockCount")
    var maxBlockCount = 0

    @SerializedName("currentBlockCount")
    var currentBlockCount = 0
}
