/*
 * Gson model with a mutable active flag (default false) and a nullable number (default null).
 */
package app.settings.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CallForwardSetting(
    @Expose @SerializedName("active") var active: Boolean = false,
    @Expose @SerializedName("number") var number: String? = null
)
