/*
 * Realm object pairing a message ID with a phone number; with no primary key, repeated identical
 * pairs can both be stored.
 */
package app.message

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class MessageIdFromSipModel : RealmObject() {
    var messageId: String = ""
    var phoneNumber: String = ""

    override fun toString(): String {
        return "MessageIdFromSipModel(messageId='$messageId', phoneNumber='$phoneNumber')"
    }
}
