/*
 * Realm-stored contact record whose key is a random UUID made at construction and whose other
 * fields all start empty. The contact source is kept as an enum name string and converted through
 * getType and setType. The add methods merge another contact's data into this one and skip entries
 * this contact already holds by value equality, so what gets skipped depends on the equals of each
 * list's element type. Equality and hashing ignore the id, so two stored rows can compare equal.
 */
package app.callblock.model

import app.contacts.ContactSource
import io.realm.RealmList
import io.realm.RealmObject
import java.util.UUID
import timber.log.Timber

open class ContactModel() : RealmObject() {
    /**
     * Set to a fresh random UUID in init and left out of equals and hashCode, so equal contacts
     * can still be distinct rows.
     */
    @io.realm.annotations.PrimaryKey
    var id: String
    var mobileId: String
    /**
     * Holds a ContactSource constant name; getType passes it to valueOf, which throws
     * IllegalArgumentException for any string that names no constant.
     */
    private var type: String
    var givenName: String
    var familyName: String
    var nickName: String
    var companyPosition: String
    var companyDepartment: String
    var companyName: String
    var companyJobDescription: String
    var companySymbol: String
    var companyOfficeAddress: String
    var avatarUri: String
    var photoUri: String
    var dialString: String
    var useAdvancedDialing: String
    var numberType: String
    /**
     * The phone number model's contacts backlink names this field by a string, so renaming it must
     * be mirrored there.
     */
    var phoneNumbers: RealmList<ContactPhoneNumberModel>
    var addresses: RealmList<CallBlockRecord>
    var emails: RealmList<BlockedNumberRecord>
    var notes: String

    fun getType(): ContactSource {
        return ContactSource.valueOf(type)
    }

    fun setType(contactType: ContactSource) {
        type = contactType.name
    }

    /**
     * Gives every non-null property a value, so a no-argument construction, as Realm performs,
     * yields a LOCAL contact with empty text and empty lists.
     */
    init {
        this.id = UUID.randomUUID().toString()
        mobileId = ""
        type = ContactSource.LOCAL.name
        givenName = ""
        familyName = ""
        nickName = ""
        companyPosition = ""
        companyDepartment = ""
        companyName = ""
        companyJobDescription = ""
        companySymbol = ""
        companyOfficeAddress = ""
        avatarUri = ""
        photoUri = ""
        dialString = ""
        useAdvancedDialing = ""
        numberType = ""
        phoneNumbers = RealmList<ContactPhoneNumberModel>()
        addresses = RealmList<CallBlockRecord>()
        emails = RealmList<BlockedNumberRecord>()
        notes = ""
    }

    // Adds only the numbers not already present in this contact.
    fun addPhoneNumbers(others: RealmList<ContactPhoneNumberModel>) {
        // contains relies on ContactPhoneNumberModel.equals, which ignores id, so a number with
        // the same source, uniform form, label and label type is skipped; entries repeated inside
        // others are all kept, because each is checked only against the list as it was before
        // addAll.
        val temp = others.filter { other ->
            !this.phoneNumbers.contains(other)
        }
        this.phoneNumbers.addAll(temp)
    }

    // Adds only the entries not already present in this contact.
    fun addEmails(others: RealmList<BlockedNumberRecord>) {
        // Matching follows BlockedNumberRecord's equals; the filter finishes before addAll runs,
        // so repeats within others are not caught.
        this.emails.addAll(others.filter { other ->
            !this.emails.contains(other)
        })
    }

    // Appends the other notes on a new line unless they are identical.
    fun addNotes(otherNotes: String) {
        Timber.d("SYNCNOTE notes ${this.notes} otherNote $otherNotes")
        // Only the whole string is compared: with notes "a", adding "b" gives "a\nb", adding "b"
        // again gives "a\nb\nb", and empty notes plus "b" gives "\nb".
        if (this.notes != otherNotes) {
            this.notes = "${this.notes}\n$otherNotes"
        }
    }

    /**
     * Compares every field except id, dialString, useAdvancedDialing and numberType, with the
     * three lists compared through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactModel) return false
        if (this.mobileId != other.mobileId) return false
        if (this.type != other.type) return false
        if (this.givenName != other.givenName) return false
        if (this.familyName != other.familyName) return false
        if (this.nickName != other.nickName) return false
        if (this.companyPosition != other.companyPosition) return false
        if (this.companyDepartment != other.companyDepartment) return false
        if (this.companyName != other.companyName) return false
        if (this.companyJobDescription != other.companyJobDescription) return false
        if (this.companySymbol != other.companySymbol) return false
        if (this.companyOfficeAddress != other.companyOfficeAddress) return false
        if (this.avatarUri != other.avatarUri) return false
        if (this.photoUri != other.photoUri) return false
        if (this.phoneNumbers != other.phoneNumbers) return false
        if (this.addresses != other.addresses) return false
        if (this.emails != other.emails) return false
        if (this.notes != other.notes) return false

        return true
    }

    /**
     * Covers the fields of equals minus notes; since it uses a subset, equal contacts always hash
     * alike, and contacts that differ only in notes collide.
     */
    override fun hashCode(): Int {
        var result = this.mobileId.hashCode()
        result = 31 * result + this.type.hashCode()
        result = 31 * result + this.givenName.hashCode()
        result = 31 * result + this.familyName.hashCode()
        result = 31 * result + this.nickName.hashCode()
        result = 31 * result + this.companyPosition.hashCode()
        result = 31 * result + this.companyDepartment.hashCode()
        result = 31 * result + this.companyName.hashCode()
        result = 31 * result + this.companyJobDescription.hashCode()
        result = 31 * result + this.companySymbol.hashCode()
        result = 31 * result + this.companyOfficeAddress.hashCode()
        result = 31 * result + this.avatarUri.hashCode()
        result = 31 * result + this.photoUri.hashCode()
        result = 31 * result + this.phoneNumbers.hashCode()
        result = 31 * result + this.addresses.hashCode()
        result = 31 * result + this.emails.hashCode()
        return result
    }

    /**
     * Unlike equals, prints every field, including id and the three dial settings.
     */
    override fun toString(): String {
        return "ContactModel(" +
                "id='${this.id}', " +
                "mobileId='${this.mobileId}', " +
                "type='${this.type}', " +
                "givenName='${this.givenName}', " +
                "familyName='${this.familyName}', " +
                "nickName='${this.nickName}', " +
                "companyPosition='${this.companyPosition}', " +
                "companyDepartment='${this.companyDepartment}', " +
                "companyName='${this.companyName}', " +
                "companyJobDescription='${this.companyJobDescription}', " +
                "companySymbol='${this.companySymbol}', " +
                "companyOfficeAddress='${this.companyOfficeAddress}', " +
                "avatarUri='${this.avatarUri}', " +
                "photoUri='${this.photoUri}', " +
                "dialString='${this.dialString}', " +
                "useAdvancedDialing='${this.useAdvancedDialing}', " +
                "numberType='${this.numberType}', " +
                "phoneNumbers=${this.phoneNumbers}, " +
                "addresses=${this.addresses}, " +
                "emails=${this.emails}, " +
                "notes='${this.notes}')"
    }
}
