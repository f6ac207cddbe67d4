/*
 * Turns a stored phone number into a ContactDetail, copying its number fields and, when a linked
 * contact exists, that contact's identity.
 */
package app.contact

import app.callblock.model.ContactPhoneNumberModel
import app.contacts.ContactDetail
import app.contacts.ContactSource

class VoidPhoneNumberMapper : PhoneNumberMapper {

    override fun modelToDomain(contactPhoneNumberModel: ContactPhoneNumberModel): ContactDetail {
       val phoneNumber = ContactDetail()

        phoneNumber.normalizedValue = contactPhoneNumberModel.sourceNumber
        phoneNumber.value = contactPhoneNumberModel.uniformPhoneNumber
        phoneNumber.label = contactPhoneNumberModel.label
        phoneNumber.labelType = contactPhoneNumberModel.labelType

        // take contact details from the first linked contact, if any
        contactPhoneNumberModel.contacts?.getOrNull(0)?.let {
            phoneNumber.id = it.mobileId
            // Trimming drops the joining space when a name part is empty, e.g. Ann with an empty
            // family name gives Ann.
            phoneNumber.displayName = "${it.givenName} ${it.familyName}".trim()
            phoneNumber.subtype = it.avatarUri

            phoneNumber.primary = if (it.getType() == ContactSource.REMOTE) {
                true
            } else {
                false
            }
        }

       return phoneNumber
    }

}
