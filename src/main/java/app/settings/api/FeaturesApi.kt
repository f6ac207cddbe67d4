/*
 * Gson model of feature settings: three number strings paired with three active flags, dnd flags
 * and times, a vm flag, a shared-line flag, and follow-me settings. Every field carries @Expose
 * and a @SerializedName equal to its Kotlin name, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation still reads and writes all of them. Because the class has a
 * no-arg constructor, Gson runs the field initializers, so keys missing from the JSON keep their
 * defaults. An explicit JSON null, however, is written reflectively into non-null String fields as
 * null.
 */
package app.settings.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Collections

class FeaturesApi {
    /**
     * The number fields default to an empty string, not null, until they are set.
     */
    @SerializedName("cfaNumber")
    @Expose
    var cfaNumber: String = ""

    @SerializedName("cfnaNumber")
    @Expose
    var cfnaNumber: String = ""

    @SerializedName("cfbNumber")
    @Expose
    var cfbNumber: String = ""

    @SerializedName("cfaActive")
    @Expose
    var cfaActive: Boolean = false

    @SerializedName("cfbActive")
    @Expose
    var cfbActive: Boolean = false

    @SerializedName("cfnaActive")
    @Expose
    var cfnaActive: Boolean = false

    @SerializedName("dndActive")
    @Expose
    var dndActive: Boolean = false

    @SerializedName("dndScheduleActive")
    @Expose
    var dndScheduleActive: Boolean = false

    /**
     * Both times stay raw Strings; nothing here parses or checks their format.
     */
    @SerializedName("dndEndTime")
    @Expose
    var dndEndTime: String? = null

    @SerializedName("dndStartTime")
    @Expose
    var dndStartTime: String? = null

    @SerializedName("vmActive")
    @Expose
    var vmActive: Boolean = false

    @SerializedName("sharedLineActive")
    @Expose
    var sharedLineActive: Boolean = false

    @SerializedName("followMeActive")
    @Expose
    var followMeActive: Boolean = false

    /**
     * Nullable Int, so a missing key leaves it null rather than 0.
     */
    @SerializedName("followMeType")
    @Expose
    var followMeType: Int? = null

    /**
     * Starts as the shared immutable empty list; when the key is present, Gson replaces it with a
     * newly built list.
     */
    @SerializedName("followMeList")
    @Expose
    var followMeList: List<String> = Collections.emptyList()

    @SerializedName("followMeListEnhanced")
    @Expose
    var followMeListEnhanced: List<String> = Collections.emptyList()

    /**
     * Prints every property in declaration order, with the number strings in single quotes and the
     * other values bare.
     */
    override fun toString(): String {
        return "FeaturesApi(cfaNumber='$cfaNumber', cfnaNumber='$cfnaNumber', cfbNumber='$cfbNumber', cfaActive=$cfaActive, cfbActive=$cfbActive, cfnaActive=$cfnaActive, dndActive=$dndActive, dndScheduleActive=$dndScheduleActive, dndEndTime=$dndEndTime, dndStartTime=$dndStartTime, vmActive=$vmActive, sharedLineActive=$sharedLineActive, followMeActive=$followMeActive, followMeType=$followMeType, followMeList=$followMeList, followMeListEnhanced=$followMeListEnhanced)"
    }
}
