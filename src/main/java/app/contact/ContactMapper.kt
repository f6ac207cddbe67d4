package app.contact

import app.callblock.model.ContactModel
import app.contacts.Contact
import app.contacts.PendingAction
import app.contacts2.ContactRequestApi
import app.data.ModelMapper

/**
 * Type arguments run API, domain, stored model. Methods without override cover directions beyond
 * ModelMapper.
 */
interface ContactMapper : ModelMapper<ContactRequestApi, Contact, ContactModel> {

    override fun modelToDomain(contactModel: ContactModel): Contact
    fun toContactModel(contact: Contact): ContactModel
    override fun apiToDomain(contactApi: ContactRequestApi): Contact
    fun contactToApi(contact: Contact): ContactRequestApi
    override fun fromApi(contactApi: ContactRequestApi): ContactModel
    fun modelToApi(contactModel: ContactModel): ContactRequestApi
    fun applyAvatarEdit(contact: Contact, avatarEditAction: PendingAction): ContactModel

    /**
     * Returns the mapper for single phone numbers of a stored model.
     */
    fun createPhoneNumberMapper(): PhoneNumberMapper

}
