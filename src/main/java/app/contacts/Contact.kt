/*
 * Mutable record of one contact's names, company details, notes, addresses, phone numbers and
 * emails, and whether it came from the local or the remote source. Identity rests on mobileId
 * alone, so equality and hashing ignore every other field.
 */
package app.contacts

import app.annotation.FilePath

class Contact {

    var givenName: String = ""
    var familyName: String = ""
    var mobileId: String = ""
    @FilePath var avatarUri: String = ""
    @FilePath var photoUri: String = ""
    var companyName: String = ""
    var companyDepartment: String = ""
    var companyPosition: String = ""
    var officeAddress: String = ""
    var jobDescription: String = ""
    var symbol: String = ""
    var notes: String = ""
    /**
     * The list references are fixed, so callers add and remove entries in place rather than
     * swapping the lists.
     */
    val addresses: MutableList<PostalAddress> = mutableListOf()
    val phoneNumbers: MutableList<ContactDetail> = mutableListOf()
    val emails: MutableList<LabeledValue> = mutableListOf()
    var source: ContactSource = ContactSource.LOCAL

    /**
     * Joins with a space and then trims, so given name "Ann" with an empty family name yields
     * "Ann", and two empty names yield an empty string.
     */
    val fullName: String
        get() = (givenName + " " + familyName).trim()

    val isRemote: Boolean
        get() = source == ContactSource.REMOTE

    /**
     * Compares only mobileId, so any two contacts whose mobileId is empty count as equal, and
     * hashCode agrees with this.
     */
    override fun equals(other: Any?): Boolean =
        (other as? Contact)?.mobileId == mobileId

    override fun hashCode(): Int =
        mobileId.hashCode()

    override fun toString(): String =
        "Contact(" +
                "givenName='$givenName', " +
                "familyName='$familyName', " +
                "mobileId='$mobileId', " +
                "avatarUri='$avatarUri', " +
                "photoUri='$photoUri', " +
                "companyName='$companyName', " +
                "companyDepartment='$companyDepartment', " +
                "companyPosition='$companyPosition', " +
                "officeAddress='$officeAddress', " +
                "jobDescription='$jobDescription', " +
                "symbol='$symbol', " +
                "notes='$notes', " +
                "addresses=$addresses, " +
                "phoneNumbers=$phoneNumbers, " +
                "emails=$emails, " +
                "type=$source" +
                ")"
}
