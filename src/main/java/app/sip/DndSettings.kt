/*
 * Holds do-not-disturb flags with schedule start and end times kept as strings, printed under a
 * Dnd label.
 */
package app.sip

data class DndSettings(
    var dndActive: Boolean = false,
    var dndScheduleActive: Boolean = false,
    var dndStartTime: String = "",
    var dndEndTime: String = ""
) {

    override fun toString(): String {
        return "Dnd(dndActive=$dndActive, dndScheduleActive=$dndScheduleActive, dndStartTime=$dndStartTime, dndEndTime=$dndEndTime)"
    }
}
