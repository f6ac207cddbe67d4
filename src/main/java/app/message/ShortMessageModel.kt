/*
 * Persists one short message as a Realm object, keyed by a random UUID, with sending status, read
 * flag and direction kept as plain numeric and boolean fields.
 */
package app.message

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.util.Date
import java.util.UUID
import app.sip.MessageStatus

@RealmClass
open class ShortMessageModel : RealmObject() {
    @PrimaryKey var id: String = UUID.randomUUID().toString()
    var externalDid: String = ""
    var startTime: Date = Date()
    var displayName: String = ""
    /**
     * Zero by default; holds a MessageStatus code, and isDraft compares it to the DRAFT code.
     */
    var sendingStatus: Int = 0
    var isRead: Boolean = false
    /**
     * Starts at -1 until a direction is assigned.
     */
    var direction: Int = -1
    /**
     * Computed from sendingStatus and has no backing field, so making a draft means setting
     * sendingStatus to the DRAFT code.
     */
    val isDraft: Boolean
        get() = sendingStatus == MessageStatus.DRAFT.code

    override fun toString(): String {
        return "ShortMessageModel(id='$id', externalDid='$externalDid', " +
                "direction = $direction', startTime=$startTime, sendingStatus=$sendingStatus, isRead=$isRead)"
    }
}
