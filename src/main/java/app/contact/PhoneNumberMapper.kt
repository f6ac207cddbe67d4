package app.contact

import app.callblock.model.ContactPhoneNumberModel
import app.contacts.ContactDetail
import app.data.ModelMapper

/**
 * Phone numbers have no API form, so the API type is Void and both API conversions throw.
 */
interface PhoneNumberMapper : ModelMapper<Void, ContactDetail, ContactPhoneNumberModel> {
    fun modelToDomain(contactPhoneNumberModel: ContactPhoneNumberModel): ContactDetail

    fun fromApi(voidApi: Void): ContactPhoneNumberModel {
        throw NotImplementedError("won't be implemented")
    }

    fun apiToDomain(voidApi: Void): ContactDetail {
        throw NotImplementedError("won't be implemented")
    }

    override fun toDomain(remote: Void): ContactDetail = apiToDomain(remote)
    override fun toData(remote: Void): ContactPhoneNumberModel = fromApi(remote)
    override fun fromData(model: ContactPhoneNumberModel): ContactDetail = modelToDomain(model)
}
