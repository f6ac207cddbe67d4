/*
 * Holds a contact in display form: it can be built empty, from one phone number, or from a
 * Contact, and toContact maps it back. Computed properties produce display text; name falls back
 * from the given and family names to callerName and then to the first formatted phone number.
 * Equality and hashing use contactId alone. The companion hands out shared Empty, Voicemail and
 * TestCall instances, and the last two are built lazily with text taken from a Context obtained
 * through Koin.
 */
package com.mj.callapp.ui.model

import android.content.Context
import android.net.Uri
import com.ralretra.mobile.R
import com.mj.callapp.ui.gui.recents.ResourceUris
import app.contacts.Contact
import app.contacts.ContactDetail
import app.contacts.ContactSource
import app.contacts.LabeledValue
import app.contacts.PendingAction
import app.contacts.PostalAddress
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.parceler.Parcel
import phone.PhoneFormatter

/**
 * BEAN serialization goes through the properties' getters and setters, and
 * ContactUiModel$$Parcelable reads and writes them.
 */
@Parcel(Parcel.Serialization.BEAN)
class ContactUiModel() : KoinComponent {

    var givenName: String = ""
    var familyName: String = ""
    var shakenResult: String? = ""
    var callerName: String? = ""
    var contactId: String = ""
    var avatarUri: Uri = Uri.EMPTY
        set(value) {
            field = value
        }

    var photoUri: Uri = Uri.EMPTY
        set(value) {
            field = value
        }

    /**
     * A null string leaves avatarUri at Uri.EMPTY; any other string is passed to Uri.parse.
     */
    private fun setAvatar(avatarUri: String?) {
        avatarUri?.let {
            this.avatarUri = Uri.parse(it)
        }
    }

    internal fun setPhoto(photoUri: String?) {
        photoUri?.let {
            this.photoUri = Uri.parse(it)
        }
    }

    var isSelected = false
    var isNotSelectable = false
    var position: Int = 0
    var notes: String = ""
    var type: ContactSource = ContactSource.LOCAL
    var companyPosition: String = ""
    var companyDepartment: String = ""
    var companyName: String = ""
    var phoneNumbers: MutableList<ContactPhoneNumberUiModel> = mutableListOf()
    var emails: MutableList<ContactEmailAddressUiModel> = mutableListOf()
    var addresses: MutableList<ContactAddressUiModel> = mutableListOf()

    /**
     * Creates a model that has just one number; every other field keeps its default.
     */
    constructor(phoneNumber: String) : this() {
        phoneNumbers.add(ContactPhoneNumberUiModel(phoneNumber))
    }

    /**
     * shakenState and callerId are supplied by the caller and not taken from the Contact; each
     * list item is converted and appended to the list the primary constructor created empty.
     */
    constructor(contact: Contact, shakenState: String? = null, callerId: String? = null) : this() {
        this.contactId = contact.mobileId
        givenName = contact.givenName
        familyName = contact.familyName
        shakenResult = shakenState
        callerName = callerId
        setAvatar(contact.avatarUri)
        setPhoto(contact.photoUri)
        companyName = contact.companyName
        companyPosition = contact.companyPosition
        companyDepartment = contact.companyDepartment
        type = contact.source
        notes = contact.notes
        contact.phoneNumbers.forEach {
            this.phoneNumbers.add(ContactPhoneNumberUiModel.fromContactInfo(it))
        }
        contact.emails.forEach {
            this.emails.add(ContactEmailAddressUiModel(it))
        }
        contact.addresses.forEach {
            this.addresses.add(ContactAddressUiModel(it))
        }
    }

    /**
     * A photoUri equal to Uri.EMPTY yields NO_ACTION with an empty label; any other value yields
     * ADD with the uri string as the label.
     */
    val avatarEditAction: PendingAction
        get() = PendingAction().apply {
            if (Uri.EMPTY == photoUri) {
                action = PendingAction.Action.NO_ACTION
                label = ""
            } else {
                action = PendingAction.Action.ADD
                label = photoUri.toString()
            }
        }

    val displayOrganizationName: String
        get() {
            // Only the ends are trimmed, so an empty middle part leaves a double space, as in
            // "Acme  Manager" when the department is empty.
            return "$companyName $companyDepartment $companyPosition".trim()
        }

    val initials: String
        get() {
            return initialsFromNames(givenName, familyName)
        }

    // Display form of the first phone number; the test call number is shown as a label
    private val number: String
        get() {
            // With no first phone number, both values fall back to "NO NUMBER"; the local number
            // is then overwritten by the display form before it is returned.
            var number = phoneNumbers.getOrNull(0)?.sourceNumber?.replace(" ", "") ?: "NO NUMBER"
            var formattedNumber = phoneNumbers.getOrNull(0)?.formattedNumber ?: "NO NUMBER"
            // The stripped source number is compared with the formatter's output for the test
            // number, and on a match the label "Test Call" is shown instead of digits.
            if (number == PhoneFormatter.formatPhoneNumber("5555550100")) {
                formattedNumber = "Test Call"
            } else {
                // A formatted number starting with "+1" and shorter than 12 characters loses its
                // prefix: "+1555123" becomes "555123", while "+12125550100" (12 characters) is
                // kept as is.
                if (formattedNumber.startsWith("+1") && formattedNumber.length < 12) {
                    formattedNumber = formattedNumber.substring(2, formattedNumber.length)
                }
            }
            number = formattedNumber
            return number
        }

    val name: String
        get() {
            val name = "$givenName $familyName".trim()
            // If the given and family names are both empty, a non-empty callerName such as "Jo" is
            // used; if callerName is empty too, the first number's display form is used.
            return if (name.isEmpty()) {
                if (callerName.isNullOrEmpty()) {
                    number
                } else {
                    callerName as String
                }
            } else {
                name
            }
        }

    val shakenResultValue: String
        get() {
            var resultStatus = ""
            val shakenResult = shakenResult
            // Only the codes "V" and "S" produce text, and only when the contact has no given or
            // family name; any other case returns "".
            if (!shakenResult.isNullOrEmpty()) {
                val isNoName = "$givenName $familyName".trim().isEmpty()
                when (shakenResult) {
                    "V" -> {
                        if (isNoName) {
                            resultStatus = "Verified"
                        }
                    }
                    "S" -> {
                        if (isNoName) {
                            resultStatus = "Scam Likely"
                        }
                    }
                }
            }
            return resultStatus
        }

    val isRemote: Boolean
        get() {
            return type === ContactSource.REMOTE
        }

    /**
     * Phone details get the raw sourceNumber as normalizedValue and its formatted form as value;
     * the address label goes into neighborhood and state into region. Avatar, photo, caller name,
     * shaken result and selection flags are not carried over.
     */
    fun toContact(): Contact {
        val contact = Contact()
        contact.mobileId = contactId
        contact.givenName = givenName
        contact.familyName = familyName
        contact.companyName = companyName
        contact.companyDepartment = companyDepartment
        contact.companyPosition = companyPosition
        contact.source = type
        contact.notes = notes
        for (uiModel in phoneNumbers) {
            val detail = ContactDetail()
            detail.normalizedValue = uiModel.sourceNumber
            detail.value = PhoneFormatter.formatPhoneNumber(uiModel.sourceNumber)
            detail.label = uiModel.label
            detail.labelType = uiModel.labelType
            contact.phoneNumbers.add(detail)
        }
        for (uiModel in emails) {
            val detail = LabeledValue()
            detail.value = uiModel.email
            detail.label = uiModel.label
            detail.labelType = uiModel.labelType
            contact.emails.add(detail)
        }
        for (uiModel in addresses) {
            val address = PostalAddress()
            address.country = uiModel.country
            address.region = uiModel.state
            address.postalCode = uiModel.postalCode
            address.street = uiModel.street
            address.city = uiModel.city
            address.poBox = uiModel.poBox
            address.neighborhood = uiModel.label
            address.addressType = uiModel.labelType
            contact.addresses.add(address)
        }

        return contact
    }

    /**
     * shakenResult and callerName are not included in this text.
     */
    override fun toString(): String {
        return "ContactUiModel(" +
                "givenName='$givenName', " +
                "familyName='$familyName', " +
                "contactId='$contactId', " +
                "avatarUri=$avatarUri, " +
                "photoUri=$photoUri, " +
                "isSelected=$isSelected, " +
                "isNotSelectable=$isNotSelectable, " +
                "position=$position, " +
                "notes='$notes', " +
                "type=$type, " +
                "companyPosition='$companyPosition', " +
                "companyDepartment='$companyDepartment', " +
                "companyName='$companyName', " +
                "phoneNumbers=$phoneNumbers, " +
                "emails=$emails, " +
                "addresses=$addresses" +
                ")"
    }

    /**
     * Only contactId is compared, so two models with the same id are equal whatever their other
     * fields hold, and all default-built models equal each other and Empty because their id is "".
     */
    override fun equals(other: Any?): Boolean {
        return (other as? ContactUiModel)?.contactId == contactId
    }

    override fun hashCode(): Int {
        return contactId.hashCode()
    }

    @Suppress("ConvertObjectToDataObject")
    companion object {
        /**
         * Empty returns this one shared, mutable instance on every access, so a change made
         * through it is seen by every later caller.
         */
        private val EMPTY = ContactUiModel()

        /**
         * The first access resolves a Context through Koin for both the label and the avatar
         * resource uri, so Koin must be able to provide a Context by then.
         */
        private val VOICEMAIL: ContactUiModel by lazy {
            ContactUiModel().also {
                it.givenName = it.get<Context>().getString(R.string.recent_list_item_voicemail)
                it.setPhoto(ResourceUris.buildResourceUri(it.get<Context>(), R.drawable.ic_voicemail_avatar_24dp))
            }
        }

        /**
         * Built lazily on first access like VOICEMAIL; only the given name is set, so the photo
         * stays Uri.EMPTY.
         */
        private val TESTCALL: ContactUiModel by lazy {
            ContactUiModel().also {
                it.givenName = it.get<Context>().getString(R.string.test_call)
            }
        }

        val Empty: ContactUiModel
            get() {
                return EMPTY
            }

        val Voicemail: ContactUiModel
            get() = VOICEMAIL

        val TestCall: ContactUiModel
            get() = TESTCALL
    }
}
