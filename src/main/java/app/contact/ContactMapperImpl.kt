/*
 * Converts contacts between three shapes: the server's ContactRequestApi, the in-app Contact, and
 * the ContactModel kept in the database. ContactModel's email and address lists reuse
 * BlockedNumberRecord and CallBlockRecord as storage slots. Remote data reaches the domain either
 * directly through apiToDomain, or through fromApi followed by modelToDomain. Both paths fill the
 * same Contact fields from the same source fields, but only fromApi stamps image URIs with the
 * update value and copies the nick name. contactToApi reverses apiToDomain field for field, so a
 * change to one pairing has to be made in its mirror too. The class keeps no state of its own.
 */
package app.contact

import app.callblock.model.BlockedNumberRecord
import app.callblock.model.CallBlockRecord
import app.callblock.model.ContactModel
import app.callblock.model.ContactPhoneNumberModel
import app.contacts.Contact
import app.contacts.ContactDetail
import app.contacts.ContactSource
import app.contacts.LabeledValue
import app.contacts.PendingAction
import app.contacts.PostalAddress
import app.contacts2.Address
import app.contacts2.ContactRequestApi
import app.contacts2.EmailAddress
import app.contacts2.PhoneNumber
import phone.PhoneFormatter

class ContactMapperImpl : ContactMapper {

    // mapping between Contact & ContactModel is specific case as ContactModel is specific model that used to store data into DB,
    // while Contact is an app-wide model
    override fun modelToDomain(contactModel: ContactModel): Contact {
        // Unlike apiToDomain, the source is read from the stored model's type rather than fixed to
        // REMOTE.
        val contact = Contact()

        contact.mobileId = contactModel.mobileId
        contact.givenName = contactModel.givenName
        contact.familyName = contactModel.familyName
        contact.companyName = contactModel.companyName
        contact.companyDepartment = contactModel.companyDepartment
        contact.companyPosition = contactModel.companyPosition
        contact.source = contactModel.getType()
        contact.avatarUri = contactModel.avatarUri
        contact.photoUri = contactModel.photoUri

        // phones
        for (sourcePhoneNumber in contactModel.phoneNumbers) {
            val phoneNumber = ContactDetail()

            // Every phone detail gets the contact's mobileId as its id rather than a per-number
            // id, so all details of one contact share it.
            phoneNumber.id = contactModel.mobileId
            // fromApi fills sourceNumber with the raw number and uniformPhoneNumber with its
            // formatted form. So normalizedValue gets the raw number and value the display text,
            // as in apiToDomain.
            phoneNumber.normalizedValue = sourcePhoneNumber.sourceNumber
            phoneNumber.value = sourcePhoneNumber.uniformPhoneNumber
            phoneNumber.label = sourcePhoneNumber.label
            phoneNumber.labelType = sourcePhoneNumber.labelType


            contact.phoneNumbers.add(phoneNumber)
        }

        // emails
        for (sourceEmail in contactModel.emails) {
            val email = LabeledValue()

            // fromApi stores the email address in label and the email's label in number. Reading
            // them crosswise here restores value and label, and flag carries the label type.
            email.value = sourceEmail.label
            email.label = sourceEmail.number
            email.labelType = sourceEmail.flag

            contact.emails.add(email)
        }

        // addresses
        for (callBlockRecord in contactModel.addresses) {
            val address = PostalAddress()

            // fromApi writes country, state, postal code, street, city, an empty string, label and
            // 0 into Rv, DbKey, OsName, Description, Reason, Version, PhoneNumber and Status. This
            // block reads those slots back into city, region, poBox, postalCode, street, country,
            // neighborhood and addressType, the same fields apiToDomain fills.
            address.city = callBlockRecord.getRv()
            address.region = callBlockRecord.getDbKey()
            address.poBox = callBlockRecord.getOsName()
            address.postalCode = callBlockRecord.getDescription()
            address.street = callBlockRecord.getReason()
            address.country = callBlockRecord.getVersion()
            address.neighborhood = callBlockRecord.getPhoneNumber()
            address.addressType = callBlockRecord.getStatus()

            contact.addresses.add(address)
        }


        return contact
    }

    override fun toContactModel(contact: Contact): ContactModel {

        TODO("not implemented")
    }

    override fun apiToDomain(contactApi: ContactRequestApi): Contact {
        val contact = Contact()

        contact.mobileId = contactApi.mobileId
        contact.givenName = contactApi.firstName
        contact.familyName = contactApi.lastName
        contact.companyName = contactApi.organizationName
        contact.companyDepartment = contactApi.department
        contact.companyPosition = contactApi.position
        // Server contacts are always tagged REMOTE here, whatever the payload holds.
        contact.source = ContactSource.REMOTE
        // A missing avatar gives empty URIs, not null. The medium size becomes the avatar and the
        // original the photo, without the update suffix that fromApi adds.
        contact.avatarUri = contactApi.avatar?.medium ?: ""
        contact.photoUri = contactApi.avatar?.original ?: ""

        // phones
        for (sourcePhoneNumber in contactApi.phoneNumbers) {
            val phoneNumber = ContactDetail()

            phoneNumber.id = contactApi.mobileId
            phoneNumber.normalizedValue = sourcePhoneNumber.number
            // value is PhoneFormatter's output while normalizedValue keeps the number exactly as
            // the server sent it. labelType is fixed at 0 because the API carries no type.
            phoneNumber.value = PhoneFormatter.formatPhoneNumber(sourcePhoneNumber.number)
            phoneNumber.label = sourcePhoneNumber.label
            phoneNumber.labelType = 0


            contact.phoneNumbers.add(phoneNumber)
        }

        // emails
        for (email in contactApi.emails) {
            val labeledValue = LabeledValue()

            labeledValue.value = email.email
            labeledValue.label = email.label
            labeledValue.labelType = 0

            contact.emails.add(labeledValue)
        }

        // addresses
        for (address in contactApi.addresses) {
            val postalAddress = PostalAddress()

            // Country lands in city, street in postalCode and city in street, matching
            // modelToDomain's slots; contactToApi undoes this.
            postalAddress.city = address.country
            postalAddress.region = address.state
            // A postal code of 0 means none: 0 gives an empty poBox, 12345 gives "12345".
            postalAddress.poBox = if (address.postalCode != 0) address.postalCode.toString() else ""
            postalAddress.postalCode = address.street
            postalAddress.street = address.city
            // Country stays empty because the API's country is already held in city.
            postalAddress.country = ""
            postalAddress.neighborhood = address.label
            postalAddress.addressType = 0

            contact.addresses.add(postalAddress)
        }

        return contact
    }

    override fun contactToApi(contact: Contact): ContactRequestApi {
        // Reverses apiToDomain; the Contact's source, avatar and photo URIs are not sent.
        val contactApi = ContactRequestApi()

        contactApi.mobileId = contact.mobileId
        contactApi.firstName = contact.givenName
        contactApi.lastName = contact.familyName
        contactApi.organizationName = contact.companyName
        contactApi.department = contact.companyDepartment
        contactApi.position = contact.companyPosition

        // phones
        for (sourcePhoneNumber in contact.phoneNumbers) {
            val phoneNumber = PhoneNumber()

            // The server receives PhoneFormatter's output for normalizedValue, not the raw stored
            // number.
            phoneNumber.number = PhoneFormatter.formatPhoneNumber(sourcePhoneNumber.normalizedValue)
            phoneNumber.label = sourcePhoneNumber.label


            contactApi.phoneNumbers.add(phoneNumber)
        }

        // emails
        for (sourceEmail in contact.emails) {
            val email = EmailAddress()

            email.email = sourceEmail.value
            email.label = sourceEmail.label


            contactApi.emails.add(email)
        }

        // addresses
        for (address in contact.addresses) {
            val apiAddress = Address()

            // Each address field returns to the API slot apiToDomain read it from, so a round trip
            // keeps country, state, street, city and label.
            apiAddress.country = address.city
            apiAddress.state = address.region
            // "12345" gives 12345, while empty or non-numeric text such as "A1" gives 0, which
            // apiToDomain turns back into an empty string. A leading zero is lost: "01234" comes
            // back as "1234".
            apiAddress.postalCode = address.poBox.toIntOrNull() ?: 0
            apiAddress.street = address.postalCode
            apiAddress.city = address.street
            apiAddress.label = address.neighborhood

            contactApi.addresses.add(apiAddress)
        }


        return contactApi
    }

    override fun createPhoneNumberMapper(): PhoneNumberMapper {
        // Returns a new VoidPhoneNumberMapper on each call; it only maps stored phone numbers to
        // ContactDetail.
        return VoidPhoneNumberMapper()
    }

    override fun fromApi(contactApi: ContactRequestApi): ContactModel {
        val contactModel = ContactModel()

        // Rows built from the server are typed REMOTE; modelToDomain copies this into
        // Contact.source, and VoidPhoneNumberMapper uses it to set primary.
        contactModel.setType(ContactSource.REMOTE)
        contactModel.mobileId = contactApi.mobileId
        contactModel.givenName = contactApi.firstName
        contactModel.familyName = contactApi.lastName
        contactModel.nickName = contactApi.nickName
        contactModel.companyName = contactApi.organizationName
        contactModel.companyDepartment = contactApi.department
        contactModel.companyPosition = contactApi.position
        contactModel.avatarUri = contactApi.avatar?.medium ?: ""
        contactModel.photoUri = contactApi.avatar?.original ?: ""

        // Appending the update value as a query string changes the URI whenever updated changes,
        // e.g. photo.jpg with updated 42 becomes photo.jpg?42. Empty URIs stay empty, so no bare
        // question mark is stored.
        if (contactModel.photoUri.isNotEmpty()) {
            contactModel.photoUri = contactModel.photoUri + "?" + contactApi.updated
        }

        if (contactModel.avatarUri.isNotEmpty()) {
            contactModel.avatarUri = contactModel.avatarUri + "?" + contactApi.updated
        }

        // phones
        for (sourcePhoneNumber in contactApi.phoneNumbers) {
            val phoneNumber = ContactPhoneNumberModel()

            phoneNumber.sourceNumber = sourcePhoneNumber.number
            // This is the same raw and formatted split as in apiToDomain, so modelToDomain yields
            // the same ContactDetail values.
            phoneNumber.uniformPhoneNumber = PhoneFormatter.formatPhoneNumber(sourcePhoneNumber.number)
            phoneNumber.label = sourcePhoneNumber.label
            phoneNumber.labelType = 0

            contactModel.phoneNumbers.add(phoneNumber)
        }

        // emails
        for (sourceEmail in contactApi.emails) {
            val email = BlockedNumberRecord()

            // The address goes into label and its label into number; modelToDomain swaps them
            // back.
            email.label = sourceEmail.email
            email.number = sourceEmail.label
            email.flag = 0

            contactModel.emails.add(email)
        }

        // addresses
        for (address in contactApi.addresses) {
            val callBlockRecord = CallBlockRecord()

            callBlockRecord.setRv(address.country)
            callBlockRecord.setDbKey(address.state)
            // The same zero-means-empty rule for the postal code applies as in apiToDomain.
            callBlockRecord.setOsName(if (address.postalCode != 0) address.postalCode.toString() else "")
            callBlockRecord.setDescription(address.street)
            callBlockRecord.setReason(address.city)
            // Version is read as country by modelToDomain, so it stays empty here as it does in
            // apiToDomain.
            callBlockRecord.setVersion("")
            callBlockRecord.setPhoneNumber(address.label)
            callBlockRecord.setStatus(0)

            contactModel.addresses.add(callBlockRecord)
        }


        return contactModel
    }

    override fun modelToApi(contactModel: ContactModel): ContactRequestApi {

        TODO("not implemented")
    }

    override fun applyAvatarEdit(contact: Contact, avatarEditAction: PendingAction): ContactModel {
        TODO("not implemented")
    }

}
