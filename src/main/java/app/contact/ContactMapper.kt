/*
 * Declares conversions among the remote ContactRequestApi, the app-wide Contact and the stored
 * ContactModel. It routes the generic ModelMapper entry points to these methods, so callers of
 * either interface reach the same code. Implementations also supply the mapper used for single
 * phone numbers.
 */
package app.contact

import app.callblock.model.ContactModel
import app.contacts.Contact
import app.contacts.PendingAction
import app.contacts2.ContactRequestApi
import app.data.ModelMapper

interface ContactMapper : ModelMapper<ContactRequestApi, Contact, ContactModel> {

    fun modelToDomain(contactModel: ContactModel): Contact
    fun toContactModel(contact: Contact): ContactModel
    fun apiToDomain(contactApi: ContactRequestApi): Contact
    fun contactToApi(contact: Contact): ContactRequestApi
    fun fromApi(contactApi: ContactRequestApi): ContactModel
    fun modelToApi(contactModel: ContactModel): ContactRequestApi
    fun applyAvatarEdit(contact: Contact, avatarEditAction: PendingAction): ContactModel

    fun createPhoneNumberMapper(): PhoneNumberMapper

    /**
     * Each generic override only forwards to the named method above.
     */
    override fun toDomain(remote: ContactRequestApi): Contact = apiToDomain(remote)
    override fun toData(remote: ContactRequestApi): ContactModel = fromApi(remote)
    override fun fromData(model: ContactModel): Contact = modelToDomain(model)

}
