/*
 * Backs a contact edit form with observable fields and three list adapters over the phone, email
 * and address lists of one mutable ContactUiModel. Property-change callbacks copy edited text into
 * that model, and the adapters call the add/remove methods, which change its lists and notify the
 * matching adapter. buildContact turns the model into a Contact without blank entries. That
 * Contact is used to test for emptiness, compare against an earlier Contact, and validate before
 * the add or update use case runs.
 */
package com.mj.callapp.ui.gui.contacts.edit

import android.app.Application
import android.net.Uri
import android.util.Patterns
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import app.contacts.Contact
import app.contacts.PendingAction
import com.ralretra.mobile.R
import com.mj.callapp.domain.interactor.contacts.AddNewRemoteContactUseCase
import com.mj.callapp.domain.interactor.contacts.ContactDeleteUseCase
import com.mj.callapp.domain.interactor.contacts.UpdateRemoteContactUseCase
import com.mj.callapp.ui.model.ContactAddressUiModel
import com.mj.callapp.ui.model.ContactEmailAddressUiModel
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel
import com.mj.callapp.ui.model.ContactUiModel
import com.mj.callapp.ui.model.contactAvatarBackground
import com.mj.callapp.ui.model.contactAvatarColor
import com.mj.callapp.ui.model.contactInitials
import io.reactivex.Completable
import io.reactivex.Single
import timber.log.Timber
import java.util.UUID

class ContactEditViewModel(
    app: Application,
    val contactModel: ContactUiModel,
    private val avatarEditAction: PendingAction,
    private val addNewRemoteContactUseCase: AddNewRemoteContactUseCase,
    private val deleteRemoteContactUseCase: ContactDeleteUseCase,
    private val updateRemoteContactUseCase: UpdateRemoteContactUseCase
) :
    AndroidViewModel(app) {

    val writableField = ObservableField("")
    val givenNameField = ObservableField("")
    val familyNameField = ObservableField("")
    val companyNameField = ObservableField("")
    val companyPositionField = ObservableField("")
    val companyDepartmentField = ObservableField("")
    val avatarUriField = ObservableField<Uri>()
    val summaryField = ObservableField("")
    /**
     * This holds a string resource id: empty_text means no error, and isValidContact swaps in the
     * message.
     */
    val nameErrorField = ObservableInt(R.string.empty_text)
    val phoneErrorField = ObservableInt(R.string.empty_text)
    /**
     * This is filled from contactAvatarBackground and refreshed whenever the given name, family
     * name or notes change.
     */
    val emailSummaryField = ObservableInt()
    val addressSummaryField = ObservableInt()
    val notesField = ObservableField("")
    /**
     * contactModel is a constructor property, so it is already assigned when the adapters receive
     * this instance and read its lists.
     */
    val phoneAdapter = PhoneNumberAdapter(this)
    val addressAdapter = AddressAdapter(this)
    val emailAdapter = EmailAddressAdapter(this)
    var avatarUri: Uri? = null

    init {
        // Fields are filled before any callback is registered, so these initial set calls do not
        // write back into the model.
        populateFields(contactModel)
        // This one callback is shared by three fields. A change to any of them copies all three
        // into the model, with null read as "", and recomputes the summary fields.
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                contactModel.givenName = givenNameField.get() ?: ""
                contactModel.familyName = familyNameField.get() ?: ""
                contactModel.notes = notesField.get() ?: ""
                summaryField.set(contactModel.contactInitials)
                emailSummaryField.set(contactModel.contactAvatarBackground)
                addressSummaryField.set(contactModel.contactAvatarColor)
            }
        }
        givenNameField.addOnPropertyChangedCallback(callback)
        familyNameField.addOnPropertyChangedCallback(callback)
        notesField.addOnPropertyChangedCallback(callback)
        // Company fields copy only their own value and do not refresh the summaries.
        companyNameField.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                contactModel.companyName = companyNameField.get() ?: ""
            }
        })
        companyPositionField.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                contactModel.companyPosition = companyPositionField.get() ?: ""
            }
        })
        companyDepartmentField.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                contactModel.companyDepartment = companyDepartmentField.get() ?: ""
            }
        })

    }

    /**
     * The check runs on the built contact, so blank phone or email rows and empty addresses count
     * as absent. A form holding only one blank phone row is therefore empty. mobileId is not
     * checked, so the id buildContact assigns does not matter.
     */
    fun isEmptyContact(): Boolean {
        val contact = buildContact()
        Timber.d("isValidContact to save : $contact")
        return if (contact.givenName.isEmpty() &&
            contact.familyName.isEmpty() &&
            contact.avatarUri.isEmpty() &&
            contact.photoUri.isEmpty() &&
            contact.companyName.isEmpty() &&
            contact.companyDepartment.isEmpty() &&
            contact.officeAddress.isEmpty() &&
            contact.jobDescription.isEmpty() &&
            contact.symbol.isEmpty() &&
            contact.notes.isEmpty() &&
            contact.addresses.isNullOrEmpty() &&
            contact.phoneNumbers.isNullOrEmpty() &&
            contact.emails.isNullOrEmpty()
        ) {true} else false

    }

    fun isEdited(contact: Contact): Boolean {
        Timber.d("isEdited ${isContactEqual(contact)}")
        return !isContactEqual(contact)
    }

    /**
     * The comparison goes field by field and leaves out mobileId and contactId, so an id generated
     * by buildContact never counts as an edit. The lists are compared with list equality, which
     * depends on how their elements define equality.
     */
    private fun isContactEqual(contact: Contact): Boolean {
        val editedContact = buildContact()
        Timber.d("isValidContact to save contactbefore : $contact")
        Timber.d("isValidContact to save contactedited : $editedContact")
        return contact.givenName == editedContact.givenName &&
                contact.familyName == editedContact.familyName &&
                contact.avatarUri == editedContact.avatarUri &&
                contact.photoUri == editedContact.photoUri &&
                contact.companyName == editedContact.companyName &&
                contact.companyDepartment == editedContact.companyDepartment &&
                contact.officeAddress == editedContact.officeAddress &&
                contact.jobDescription == editedContact.jobDescription &&
                contact.symbol == editedContact.symbol &&
                contact.notes == editedContact.notes &&
                contact.addresses == editedContact.addresses &&
                contact.phoneNumbers == editedContact.phoneNumbers &&
                contact.emails == editedContact.emails
    }

    fun removePhoneNumberItem(position: Int) {
        Timber.d("removePhoneNumberItem $position")
        // removeAt throws IndexOutOfBoundsException unless position is in 0 until size.
        contactModel.phoneNumbers.removeAt(position)
        phoneAdapter.notifyItemRemoved(position)
        // The full refresh rebinds every row after the item removal. This re-evaluates which row
        // is last and replaces the positions captured at bind time, such as the one given to the
        // label listener.
        phoneAdapter.notifyDataSetChanged()
    }

    fun removeEmailItem(position: Int) {
        Timber.d("removeEmailItem $position")
        contactModel.emails.removeAt(position)
        emailAdapter.notifyItemRemoved(position)
        emailAdapter.notifyDataSetChanged()
    }

    fun removeAddressItem(position: Int) {
        Timber.d("removeAddressItem $position")
        contactModel.addresses.removeAt(position)
        addressAdapter.notifyItemRemoved(position)
        addressAdapter.notifyDataSetChanged()
    }

    fun addNewPhoneNumberItem() {
        Timber.d("addNewPhoneNumberItem ${contactModel.phoneNumbers.size} + 1")
        contactModel.phoneNumbers.add(ContactPhoneNumberUiModel())
        // The index is read after the add, so with two numbers the new row is reported at 3 - 1 =
        // 2. The full refresh then rebinds the previous last row so its toggle is no longer
        // checked.
        phoneAdapter.notifyItemInserted(contactModel.phoneNumbers.size - 1)
        phoneAdapter.notifyDataSetChanged()
    }

    fun addNewEmailItem() {
        Timber.d("addNewEmailItem ${contactModel.emails.size} + 1")
        contactModel.emails.add(ContactEmailAddressUiModel())
        emailAdapter.notifyItemInserted(contactModel.emails.size - 1)
        emailAdapter.notifyDataSetChanged()
    }

    fun addNewAddressItem() {
        Timber.d("addNewAddressItem ${contactModel.addresses.size} + 1")
        contactModel.addresses.add(ContactAddressUiModel())
        addressAdapter.notifyItemInserted(contactModel.addresses.size - 1)
        addressAdapter.notifyDataSetChanged()
    }

    /**
     * The name and phone error fields are both set before any other check, so the form shows both
     * messages on one pass. An email that fails returns false at once and sets no error field.
     */
    private fun isValidContact(contact: Contact): Boolean {
        var valid = true
        if (contact.givenName.isEmpty()) {
            nameErrorField.set(R.string.you_must_specify_given_name)
            valid = false
        } else {
            nameErrorField.set(R.string.empty_text)
        }
        if (contact.phoneNumbers.isEmpty()) {
            phoneErrorField.set(R.string.you_must_specify_at_least_one_phone_number)
            valid = false
        } else {
            phoneErrorField.set(R.string.empty_text)
        }
        contact.emails.forEach {
            // This return is a non-local return from isValidContact, so the first malformed email
            // ends validation. Blank emails have already been removed by buildContact.
            if (!Patterns.EMAIL_ADDRESS.matcher(it.value).matches()) return false
        }
        contact.phoneNumbers.forEach {
            Timber.d("item source number $it ${it.value}")
            if (isValidPhoneNumber(it.value)) {
                // A star code skips the general phone check. Any other number must have a
                // normalized value that matches Patterns.PHONE and a raw value that is not empty.
                return@forEach
            }
            if (!Patterns.PHONE.matcher(it.normalizedValue).matches() || it.value.isEmpty()) {
                return false
            }
        }
        return valid
    }

    // Star codes of the form *01...* (optionally prefixed with +1) are accepted as they are
    private fun isValidPhoneNumber(number: String): Boolean =
        ((number.startsWith("+1*01") && number.endsWith("*") && number.length == 14) ||
                (number.startsWith("*01") && number.endsWith("*") && number.length == 12))

    private fun buildContact(): Contact {
        val contact = contactModel.toContact()

        // Blank phone entries are found by normalized value, emails by raw value, and addresses by
        // their own isEmpty flag.
        contact.phoneNumbers.removeAll { it.normalizedValue.isBlank() }
        contact.emails.removeAll { it.value.isBlank() }
        contact.addresses.removeAll { it.isEmpty }
        // A contact without an id gets a freshly generated one
        if (contact.mobileId.isEmpty()) {
            // Each call on a contact without an id makes a different UUID. saveContact and
            // updateContact therefore build once and hand that same contact to both validation and
            // the use case.
            contact.mobileId = UUID.randomUUID().toString()
        }
        return contact
    }

    private fun populateFields(contact: ContactUiModel) {
        givenNameField.set(contact.givenName)
        familyNameField.set(contact.familyName)
        companyNameField.set(contact.companyName)
        companyPositionField.set(contact.companyPosition)
        companyDepartmentField.set(contact.companyDepartment)
        notesField.set(contact.notes)
        avatarUriField.set(contact.avatarUri)
        // The pending avatar action's label starts as the text of the current avatar URI.
        avatarEditAction.label = contact.avatarUri.toString()
        summaryField.set(contact.contactInitials)
        emailSummaryField.set(contact.contactAvatarBackground)
        addressSummaryField.set(contact.contactAvatarColor)
    }

    fun saveContact(): Single<Boolean> {
        Timber.d("save contact!")
        // The contact is built and validated when this method is called, not when the returned
        // Single is subscribed.
        val contact = buildContact()
        return if (!isValidContact(contact)) {
            // An invalid contact never reaches the use case. The caller gets false, and the error
            // fields explain why.
            Single.just(false)
        } else {
            // Completion of the add becomes true, and an error from the use case passes through as
            // the Single's error.
            addNewRemoteContactUseCase.execute(contact, avatarEditAction).toSingle { true }
        }

    }

    fun deleteContact(): Completable {
        // Deletion uses the model's contactId directly, without building or validating a contact.
        return deleteRemoteContactUseCase.execute(contactModel.contactId)
    }


    fun updateContact(): Single<Boolean> {
        Timber.d("update contact!")
        val contact = buildContact()
        return if (!isValidContact(contact)) {
            Single.just(false)
        } else {
            // This follows saveContact step for step but sends the contact through the update use
            // case.
            updateRemoteContactUseCase.execute(contact, avatarEditAction).toSingle { true }
        }

    }


}
