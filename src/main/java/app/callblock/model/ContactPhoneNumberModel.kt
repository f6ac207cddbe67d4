/*
 * Realm-stored phone number entry with a random UUID key and empty text fields, compared by value
 * so that ContactModel can skip duplicates when merging number lists.
 */
package app.callblock.model

import io.realm.RealmObject
import io.realm.RealmResults
import java.util.UUID

open class ContactPhoneNumberModel : RealmObject() {
    @io.realm.annotations.PrimaryKey
    var id: String
    var uniformPhoneNumber: String
    var label: String
    var labelType: Int = 0
    var sourceNumber: String

    /**
     * Realm fills this read-only backlink with the contacts whose phoneNumbers list holds this
     * entry; the string must match that field's name.
     */
    @io.realm.annotations.LinkingObjects("phoneNumbers")
    open val contacts: RealmResults<ContactModel>? = null

    init {
        this.id = UUID.randomUUID().toString()
        sourceNumber = ""
        uniformPhoneNumber = ""
        label = ""
    }

    /**
     * Ignores id and contacts, so two separately created entries with matching number, uniform
     * form, label and labelType are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactPhoneNumberModel) return false
        if (this.sourceNumber != other.sourceNumber) return false
        if (this.uniformPhoneNumber != other.uniformPhoneNumber) return false
        if (this.label != other.label) return false
        if (this.labelType != other.labelType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = this.sourceNumber.hashCode()
        result = 31 * result + this.uniformPhoneNumber.hashCode()
        result = 31 * result + this.label.hashCode()
        result = 31 * result + this.labelType
        return result
    }

    override fun toString(): String {
        return "ContactPhoneNumberModel(id='${this.id}', contacts=${this.contacts}, sourceNumber='${this.sourceNumber}', uniformPhoneNumber='${this.uniformPhoneNumber}', label='${this.label}', labelType=${this.labelType})"
    }
}
