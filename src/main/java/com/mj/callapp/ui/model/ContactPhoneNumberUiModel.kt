/*
 * Holds one phone number, from a contact or from an incoming caller, for display. It is built from
 * a raw number or from a ContactDetail. sourceNumber keeps the raw number, and uniformNumber keeps
 * its caller-id form. formattedNumber and normalizedNumber are recomputed from sourceNumber on
 * every access. Equality, hashing and ordering use only uniformNumber and labelType, so entries
 * with different names or ids can still be equal.
 */
package com.mj.callapp.ui.model

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.annotation.IdRes as Identifier
import app.contacts.ContactDetail
import org.parceler.Parcel
import phone.PhoneFormatter

@Parcel(Parcel.Serialization.BEAN)
class ContactPhoneNumberUiModel(
        phoneNumber: String = ""
) : Comparable<ContactPhoneNumberUiModel>, Labeled {

    companion object {

        fun fromIncomingNumber(number: String) = ContactPhoneNumberUiModel().apply {
            // NO_ID marks a number that did not come from a contact. labelType stays 0 and label
            // stays empty.
            contactId = NO_ID
            contactName = ""
            sourceNumber = number
            uniformNumber = PhoneFormatter.formatCallerId(number)
            avatarUri = Uri.EMPTY
        }

        fun fromContactInfo(phoneNumber: ContactDetail) = ContactPhoneNumberUiModel().apply {
            labelType = phoneNumber.labelType
            label = phoneNumber.label
            contactId = phoneNumber.id
            contactName = phoneNumber.displayName
            sourceNumber = phoneNumber.normalizedValue
            uniformNumber = PhoneFormatter.formatCallerId(phoneNumber.normalizedValue)
            avatarUri = Uri.parse(phoneNumber.subtype)
            contactIsRemote = phoneNumber.primary
        }

        private const val NO_ID = "== no id: incoming number =="
    }

    /**
     * The constructor argument seeds both number fields only once. Changing sourceNumber later
     * does not update uniformNumber, which is why both factories set them together.
     */
    var sourceNumber: String = phoneNumber
    var uniformNumber: String = PhoneFormatter.formatCallerId(phoneNumber)
    override var labelType: Int = 0
    override var label: String = ""
    var contactName: String = ""
    var avatarUri: Uri = Uri.EMPTY
    var contactIsRemote = false

    @field:Identifier
    var contactId: String = ""

    val formattedNumber
        get() = PhoneFormatter.formatPhoneNumber(normalizedNumber)

    val normalizedNumber
        get() = PhoneFormatter.toDialDigits(sourceNumber)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactPhoneNumberUiModel) return false

        return uniformNumber == other.uniformNumber &&
                labelType == other.labelType
    }

    /**
     * Uses the same two fields as equals, so equal models hash alike. For example, a uniformNumber
     * hash of h with labelType 2 gives h*31+2.
     */
    override fun hashCode() = uniformNumber.hashCode() * 31 + labelType

    override fun toString() = "number: $sourceNumber $normalizedNumber | name=$contactName id: $contactId"

    /**
     * Orders by labelType first, so type 1 sorts before type 2 whatever the number. Only when the
     * types tie does it order by uniformNumber's string order.
     */
    override fun compareTo(other: ContactPhoneNumberUiModel) =
            labelType.compareTo(other.labelType).let {
                if (it == 0)
                    uniformNumber.compareTo(other.uniformNumber)
                else
                    it
            }

    // Type 0 carries its own label text; other types use the system's label for that type.
    fun getLabel(ctx: Context) =
            if (labelType == 0) {
                label
            } else {
                ctx.getString(Phone.getTypeLabelResource(this.labelType))
            }
}
