/*
 * Backs the contact details screen. It subscribes to the contact stream for contactId, and
 * bindContact turns each emitted contact into observable fields and a list of ContactDataItem rows
 * built by ContactDetailsItems. toggleMore switches that list between summary rows and all rows.
 * The copy action and toggleMore need at least one contact to have been bound, and editContact
 * does nothing until then. Every subscription lives in disposables and ends in onCleared.
 */
package com.mj.callapp.ui.gui.contacts.details

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.ProgressDialog
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.contacts.Contact
import com.ralretra.mobile.R
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.domain.interactor.contacts.ContactByIdUseCase
import com.mj.callapp.domain.interactor.contacts.ContactMergeUseCase
import com.mj.callapp.domain.interactor.features.AccountExtensionInteractor
import com.mj.callapp.domain.interactor.voicemail.MatchPhoneNumberAccountUseCase
import com.mj.callapp.ui.gui.chats.messages.MessageListActivity
import com.mj.callapp.ui.gui.contacts.edit.EditContactActivity
import com.mj.callapp.ui.gui.dialer.DialerViewModel
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel
import com.mj.callapp.ui.model.ContactUiModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.utils.CallPlacer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.subjects.PublishSubject
import kotlin.properties.Delegates
import phone.PhoneFormatter
import timber.log.Timber

class ContactDetailsViewModel(
        app: Application,
        val contactId: String,
        val callCreator: CallPlacer,
        private val copyToRemoteContactUseCase: ContactMergeUseCase,
        private val trackContactUseCase: ContactByIdUseCase,
        val logger: AnalyticsTracker,
        private val isVoicemailNumberUseCase: MatchPhoneNumberAccountUseCase,
        private val getExtensionUseCase: AccountExtensionInteractor
) : AndroidViewModel(app) {

    val name = ObservableField<String>()
    val avatarUri = ObservableField<Uri>()
    val showProgress = ObservableField<Boolean>(false)
    val showMoreItems = ObservableField<Boolean>(true)
    private val subtitle = ObservableField<String>()
    val copyInProgress = ObservableField<Boolean>(false)
    val canCopyToRemote = ObservableField<Boolean>(true)
    val notes = ObservableField<String>()

    /**
     * Delivers pairs of text and callback to current subscribers only, so pairs emitted before a
     * subscriber attaches are lost; startCall hands this subject to the call placer.
     */
    val dialogRequests = PublishSubject.create<Pair<String, () -> Unit>>()

    private val disposables = CompositeDisposable()
    /**
     * Holds the one active contact subscription. Setting a new one disposes the previous one, so
     * refreshContact replaces the subscription instead of adding another. Because it is added to
     * disposables, onCleared ends it.
     */
    private val contactDisposable = SerialDisposable().also { disposables.add(it) }
    private var dataItems = MutableLiveData<List<ContactDataItem>>()
    private lateinit var contactUiModel: ContactUiModel

    val remoteStatus = MutableLiveData<Boolean?>()

    /**
     * Reading this before the first bindContact throws IllegalStateException, for example when
     * toggleMore runs before the contact has loaded.
     */
    private var entryParser: ContactDetailsItems by Delegates.notNull()


    init {
        Timber.d("init $contactId")
        // An error is only logged and ends the stream, so no further updates arrive until
        // refreshContact subscribes again.
        contactDisposable.set(trackContactUseCase.execute(contactId).subscribe({ bindContact(ContactUiModel(it)) }, { Timber.e(it) }))
    }

    /**
     * Joins job and organization with ", " only when both are non-empty: ("Engineer", "Acme")
     * gives "Engineer, Acme", (null, "Acme") gives "Acme", and two null or empty values give "".
     */
    private fun buildSubtitle(job: String?, organization: String?): String {
        val sb = StringBuffer()
        var jobPart = ""
        if (job?.isNotEmpty() == true) {
            sb.append(job)
            jobPart = ", "
        }
        if (organization?.isNotEmpty() == true) {
            sb.append(jobPart).append(organization)
        }
        return sb.toString()
    }

    @SuppressLint("CheckResult")
    private fun bindContact(contact: ContactUiModel) {
        contactUiModel = contact
        // A new ContactDetailsItems is created for every emission, so the summary and full lists
        // always come from the latest contact.
        entryParser = ContactDetailsItems(contact, this)
        subtitle.set(buildSubtitle(contactUiModel.companyPosition, contactUiModel.displayOrganizationName))

        entryParser.apply {
            this.contactUiModel = contact
            buildItems(getApplication())
            if (hasMoreItems()) showProgress.set(true)
        }

        name.set(contactUiModel.name)
        notes.set(contact.notes)
        avatarUri.set(contactUiModel.avatarUri)

        // canCopyToRemote is only cleared here and is never set back to true, so it stays false
        // once a contact with an avatar has been bound.
        if (contactUiModel.avatarUri != Uri.EMPTY) canCopyToRemote.set(false)

        // Every emission resets the list to the summary rows. setValue must run on the main
        // thread.
        dataItems.value = entryParser.summaryItems


        // Posts only when the avatar-based status differs from the current value. postValue
        // delivers it to observers later, on the main thread.
        if (remoteStatus.value != (Uri.EMPTY != contact.avatarUri)) {
            remoteStatus.postValue(Uri.EMPTY != contact.avatarUri)
        }

    }

    /**
     * Hands out the mutable list as read-only LiveData.
     */
    fun getDataItems(): LiveData<List<ContactDataItem>> {
        Timber.d("getDataItems()")

        return dataItems
    }

    /**
     * Null until the first contact has been bound; after that, the bound contact's remote flag.
     */
    val isRemote: Boolean?
        get() = if (this::contactUiModel.isInitialized) contactUiModel.isRemote else null

    @SuppressLint("CheckResult", "BinaryOperationInTimber")
    fun startCall(numberLocal: ContactPhoneNumberUiModel, ctx: Context) {

        Timber.i("onClickAcceptIncomingCall")
        PhoneFormatter.toDialDigits(numberLocal.sourceNumber)
        // DialerViewModel's shared flag stops a second progress dialog from opening while a call
        // is marked in progress. The call below is placed in either case.
        if (!DialerViewModel.isCallInProgress) {
            DialerViewModel.progressDialog = ProgressDialog(ctx, R.style.DialogScreen_DayNight)
            DialerViewModel.progressDialog.setMessage("Call is on progress")
            DialerViewModel.progressDialog.setTitle("Wait!")
            DialerViewModel.progressDialog.isIndeterminate = false
            DialerViewModel.progressDialog.setCancelable(false)
            DialerViewModel.progressDialog.show()
            DialerViewModel.isCallInProgress = true
        }

        callCreator.createCall(PhoneFormatter.formatPhoneNumber(numberLocal.sourceNumber), ctx, dialogRequests)
    }



    fun startConversation(view: View, numberLocal: ContactPhoneNumberUiModel) {
        Timber.d("Conversation started with $numberLocal")
        MessageListActivity.start(view.context, PhoneFormatter.formatPhoneNumber(numberLocal.sourceNumber))
        logger.trackEvent("outgoing_sms", AnalyticsEvent.SMS, "contact_details")
    }

    /**
     * With showMoreItems true, its starting value, this shows allItems and sets the flag false.
     * The next call shows summaryItems and sets it true again. A null value counts as false.
     */
    fun toggleMore(view: View) {
        Timber.d("toggleMore()")

        val isMoreItems = showMoreItems.get() ?: false

        val list = if (isMoreItems) entryParser.allItems
        else entryParser.summaryItems

        dataItems.value = list

        showMoreItems.set(!isMoreItems)
    }

    @SuppressLint("CheckResult")
    fun refreshContact() {
        contactDisposable.set(trackContactUseCase.execute(contactId).subscribe({ bindContact(ContactUiModel(it)) }, { Timber.e(it) }))
    }

    /**
     * Disposes every subscription, including the contact stream held by contactDisposable.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }


    /**
     * copyInProgress is set and the event is tracked when this is called, not when the Single is
     * subscribed. contactUiModel must already be bound, or this throws. The returned Single
     * delivers on the main thread.
     */
    fun copyContactToRemote(): Single<Contact> {
        copyInProgress.set(true)

        logger.trackEvent("copy_contact_to_remote", AnalyticsEvent.CONTACT, "contact_details")
        val contact = contactUiModel.toContact()

        return copyToRemoteContactUseCase.execute(contact, contactUiModel.avatarEditAction)
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun editContact(context: Context) {
        if (!this::contactUiModel.isInitialized) {
            // Nothing to edit before the contact is loaded.
        } else if (contactUiModel.isRemote) {
            logger.trackEvent("edit_remote_contact", AnalyticsEvent.CONTACT, "contact_details")
            // The context must be an Activity here, or the cast throws; 123 is the request code
            // passed for the result.
            EditContactActivity.open(context as Activity, contactUiModel, 123)
        } else {
            // A non-numeric contactId in toLong and a failing startActivity both end in the catch,
            // where they are only logged. The edit event is tracked only after startActivity
            // returns.
            try {
                val intent = Intent(Intent.ACTION_EDIT)
                val lookupKey = ContactsContract.Contacts.CONTENT_URI
                val selectedContactUri = ContentUris.withAppendedId(lookupKey, contactUiModel.contactId.toLong())
                intent.data = selectedContactUri
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                context.startActivity(intent)
                logger.trackEvent("edit_device_contact", AnalyticsEvent.CONTACT, "contact_details")
            } catch (e: Exception) {
                Timber.e("editDeviceContact failed with exception ${e.message}")
            }
        }
    }

    fun onFabClicked(view: View) {
        Timber.d("Fab clicked!!!")
        editContact(view.context)
    }

}
