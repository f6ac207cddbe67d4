/*
 * Gson model whose only field reads the capitalised JSON key Removed.
 */
package model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RemovalStatus {

    @Expose
    @SerializedName("Removed")
    var removed: Int = 0
}
