/*
 * Gson model holding an active flag, a schedule flag, and nullable start and end times kept as
 * plain Strings, each mapped to a JSON key of the same name.
 */
package app.settings.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DndSettings(
    @Expose @SerializedName("active") var active: Boolean = false,
    @Expose @SerializedName("dndScheduleActive") var dndScheduleActive: Boolean = false,
    @Expose @SerializedName("startTime") var startTime: String? = null,
    @Expose @SerializedName("endTime") var endTime: String? = null
)
