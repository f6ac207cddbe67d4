/*
 * Realm-persisted record of a label, a number and an integer flag, compared by value: records are
 * equal only when all three fields match.
 */
package app.callblock.model

import io.realm.RealmObject

open class BlockedNumberRecord: RealmObject() {
    var label: String
    var number: String
    var flag: Int = 0

    init {
        this.label = ""
        this.number = ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is BlockedNumberRecord) {
            return false
        }

        return (this.label == other.label
                && this.number == other.number
                && this.flag == other.flag)
    }

    /**
     * Combines the fields in the order equals checks them, so records that are equal always hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + number.hashCode()
        result = 31 * result + flag
        return result
    }

}
