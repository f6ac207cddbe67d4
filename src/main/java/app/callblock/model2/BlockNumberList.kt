/*
 * Gson model holding the nullable "blockNumberList" array of BlockOption entries.
 */
package app.callblock.model2

import com.google.gson.annotations.SerializedName

class BlockNumberList {

    @SerializedName("blockNumberList")
    var blockNumberList: List<BlockOption>? = null
}
