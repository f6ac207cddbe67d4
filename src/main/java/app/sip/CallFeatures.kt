/*
 * Holds one set of call feature settings: forwarding numbers with their own active flags, dnd
 * on/off with a schedule flag and start and end times kept as plain strings, voicemail, shared
 * line and follow-me settings. Every property is a var with a default, so an empty instance can be
 * built and filled in later.
 */
package app.sip

import java.util.Collections

/**
 * As a data class, equals, hashCode and copy cover every constructor property, so changing a field
 * changes the hash of an instance already held in a hash set or map.
 */
data class CallFeatures(
    var cfaNumber: String = "",
    var cfnaNumber: String = "",
    var cfbNumber: String = "",
    var cfaActive: Boolean = false,
    var cfbActive: Boolean = false,
    var cfnaActive: Boolean = false,
    var dndActive: Boolean = false,
    var dndScheduleActive: Boolean = false,
    var dndEndTime: String = "",
    var dndStartTime: String = "",
    var vmActive: Boolean = false,
    var sharedLineActive: Boolean = false,
    var followMeActive: Boolean = false,
    var followMeType: Int? = null,
    var followMeList: List<String> = Collections.emptyList(),
    var followMeListEnhanced: List<String> = Collections.emptyList()
) {
    override fun toString(): String {
    // Overrides the generated text to use the label "Features"; a null followMeType prints as
    // "null".
    return "Features(cfaNumber=$cfaNumber, cfnaNumber=$cfnaNumber, cfbNumber=$cfbNumber, cfaActive=$cfaActive, " +
            "cfbActive=$cfbActive, cfnaActive=$cfnaActive, dndActive=$dndActive, dndScheduleActive=$dndScheduleActive, " +
            "dndEndTime=$dndEndTime, dndStartTime=$dndStartTime, vmActive=$vmActive, sharedLineActive=$sharedLineActive, " +
            "followMeActive=$followMeActive, followMeType=$followMeType, followMeList=$followMeList, " +
            "followMeListEnhanced=$followMeListEnhanced)"
}
}
