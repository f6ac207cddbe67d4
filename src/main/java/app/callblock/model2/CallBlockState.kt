/*
 * Gson model with a single flag that stays false unless set.
 */
package app.callblock.model2

import com.google.gson.annotations.SerializedName

class CallBlockState {

    @SerializedName("callBlockEnabled")
    var callBlockEnabled: Boolean = false
}
