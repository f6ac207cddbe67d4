/*
 * Turns a phone number into display state for a call-details screen, and starts calls and message
 * threads from that state. setNumber pairs a contact lookup with a voicemail check and fills the
 * observable fields. loadContactByNumber refreshes name, number and label from the lookup alone
 * and relies on the isVoicemail flag set earlier. makeCall and startConversation read the
 * formatted number back out of those fields. Within this class isVoicemail is written only by
 * setNumber, so calls made before that lookup emits treat the number as non-voicemail.
 */
package com.mj.callapp.ui.gui.recentdetails

import android.annotation.SuppressLint
import android.app.Application
import android.app.ProgressDialog
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import com.ralretra.mobile.R
import app.contacts.Contact
import com.mj.callapp.addTo
import com.mj.callapp.domain.interactor.contacts.FindContactsByNumber
import com.mj.callapp.domain.interactor.contacts.IsContactsDirty
import com.mj.callapp.domain.interactor.features.AccountExtensionInteractor
import com.mj.callapp.domain.interactor.voicemail.MatchPhoneNumberAccountUseCase
import com.mj.callapp.ui.gui.chats.messages.MessageListActivity
import com.mj.callapp.ui.gui.dialer.DialerViewModel
import com.mj.callapp.ui.gui.recents.ResourceUris
import com.mj.callapp.ui.model.ContactUiModel
import com.mj.callapp.ui.utils.CallPlacer
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import phone.PhoneFormatter
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers

class RecentCallDetailsViewModel(
    app: Application,
    getRemoteContactsAcceptClickedUseCase: IsContactsDirty,
    private val findContactDisplayNameByNumber: FindContactsByNumber,
    private val isVoicemailNumberUseCase: MatchPhoneNumberAccountUseCase,
    val callCreator: CallPlacer,
    val getExtensionUseCase: AccountExtensionInteractor
) :
    AndroidViewModel(app) {

    /**
     * Disposed once in onCleared; after that, RxJava's CompositeDisposable disposes any
     * subscription added to it at once, so late lookups are cancelled rather than leaked.
     */
    private val disposables = CompositeDisposable()

    val displayName = ObservableField("")
    val isRemote = ObservableBoolean(false)
    val isVoicemail = ObservableBoolean(false)
    val number = ObservableField("")
    /**
     * True only when setNumber finds no contact and the number is not voicemail; every other
     * result path sets it false.
     */
    val isResolving = ObservableBoolean(false)
    val label = ObservableField("")

    /**
     * Holds the negation of each value the IsContactsDirty interactor emits, so it reads false
     * until the first emission arrives.
     */
    val needsContactsAccept = ObservableField(false)

    val avatarUri = ObservableField("")

    /**
     * Set true only in setNumber's no-contact, non-voicemail case, where the formatted number
     * stands in for the name.
     */
    val isNameUnknown = ObservableBoolean(false)
    val isAnonymous = ObservableBoolean(false)

    init {
        getRemoteContactsAcceptClickedUseCase.execute()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Example: an emission of false makes needsContactsAccept true.
                needsContactsAccept.set(!it)
            }
            .addTo(disposables)
    }

    /**
     * Passed to callCreator.placeCall on the non-voicemail path; this class never emits on it or
     * subscribes to it, and as a PublishSubject it delivers only events sent after a subscriber
     * attaches.
     */
    val callRequests = PublishSubject.create<Pair<String, () -> Unit>>()

    @SuppressLint("CheckResult")
    fun loadContactByNumber(number: String) {
        Timber.d("isVoicemailNumber getNameByNumber")
        // The lookup runs on a new thread and fields are written on the main thread; an empty
        // result leaves every field unchanged, and errors are only logged.
        findContactDisplayNameByNumber.execute(number, true).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                if (list.isNotEmpty()) {
                    // Only the first matching contact is used; any further matches are ignored.
                    val contactUiModel = ContactUiModel(list [0])
                    if (isVoicemail.get() != true) {
                        displayName.set(contactUiModel.name)
                        isRemote.set(contactUiModel.isRemote)
                        // A contact number is chosen when its uniformNumber equals the caller-id
                        // form of the input; with no match the raw input is formatted and the
                        // label becomes null.
                        val phoneNumberToDisplay = contactUiModel.phoneNumbers.find {
                            it.uniformNumber == PhoneFormatter.formatCallerId(number)
                        }
                        this.number.set(
                            PhoneFormatter.formatPhoneNumber(
                                phoneNumberToDisplay?.uniformNumber
                                    ?: number
                            )
                        )
                        label.set(phoneNumberToDisplay?.getLabel(getApplication<Application>()))
                        isResolving.set(false)
                    } else {
                        // For voicemail, the contact's data is ignored and the fixed voicemail
                        // name is shown instead.
                        displayName.set(ContactUiModel.Voicemail.givenName)
                        isResolving.set(false)
                        this.number.set(PhoneFormatter.formatPhoneNumber(number))
                    }
                }
            }, { e: Throwable ->
                Timber.d("Error reading databse, ignoring " + e.message)
            }).addTo(disposables)
    }

    fun makeCall(applicationContext: Context) {
        // Compares the displayed number case-insensitively, so "anonymous" or "ANONYMOUS" also
        // stops the call here.
        if(number.get().equals("Anonymous", true)){
            Toast.makeText(applicationContext, com.ralretra.mobile.R.string.invalid_recipient, Toast.LENGTH_LONG).show()
        } else {
            Timber.d("makecall")
            Timber.d("isVoicemail??" + isVoicemail.get())

            // Uses shared companion state: when no call is marked in progress, a non-cancelable
            // dialog is shown and the flag is set, so a second tap while it is set shows no new
            // dialog but still proceeds to place a call.
            DialerViewModel.Companion.let {
                if(it.isCallInProgress==false){
                    val progressdialog=
                        ProgressDialog(applicationContext ,R.style.DialogScreen_DayNight);
                    it.progressDialog = progressdialog
                    it.progressDialog.setMessage("Call is on progress");
                    it.progressDialog.setTitle("Wait!");
                    it.progressDialog.setIndeterminate(false);
                    it.progressDialog.setCancelable(false);
                    it.progressDialog.show();
                    it.isCallInProgress = true
                }
            }



            if (isVoicemail.get()) {//makecall functionality
                Timber.d("This is a voicemail number")
                // Voicemail is reached by calling the account extension, not the displayed number;
                // on failure the dialog is dismissed and the flag cleared so a later call can
                // start.
                getExtensionUseCase.execute()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        callCreator.placeCall(it, applicationContext)
                    }, { e: Throwable ->
                        Timber.e(e, "Error reading extension")
                        DialerViewModel.progressDialog.dismiss()
                        DialerViewModel.isCallInProgress = false
                    })
                    .addTo(disposables)
            } else {
                Timber.d("This is not a voicemail number")
                // A null number becomes an empty string before conversion to caller-id form.
                callCreator.placeCall(
                    PhoneFormatter.formatCallerId(number.get() ?: ""),
                    applicationContext,
                    callRequests
                )
            }
        }
    }

    fun setNumber(context: Context, number: String) {
        if(number.equals(context.getString(R.string.text_anonymous), true)){
            isAnonymous.set(true)
        } else {
            isAnonymous.set(false)
        }
        // Single.zip emits only after both lookups succeed; if either fails, the error is logged
        // and no display field changes. The voicemail check gets no scheduler here.
        Single.zip(
            findContactDisplayNameByNumber.execute(number, true)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()),
            isVoicemailNumberUseCase.execute(number),
            { li: List<Contact>, b: Boolean ->
                li to b
            }
        )
            .subscribe({ p: Pair<List<Contact>, Boolean> ->
                val (list, isVoicemailNumber) = p
                Timber.d("isVoicemailNumber$isVoicemailNumber")
                isVoicemail.set(isVoicemailNumber)
                // Four outcomes: no contact and voicemail, no contact and not voicemail, a contact
                // that is not voicemail, and a contact on a voicemail number, which is shown as
                // voicemail.
                if (list.isEmpty()) {
                    isVoicemail.set(isVoicemailNumber)
                    Timber.d("isVoicemailNumber....." + isVoicemail.get())
                    if (isVoicemailNumber) {
                        displayName.set(ContactUiModel.Voicemail.givenName)
                        isResolving.set(false)
                        avatarUri.set(
                            ResourceUris.buildResourceUri(
                                getApplication(),
                                R.drawable.ic_voicemail_avatar_24dp
                            )
                        )
                        // Voicemail is a known name, so the unknown-name flag stays false even
                        // without a contact.
                        isNameUnknown.set(false)
                        this.number.set(PhoneFormatter.formatPhoneNumber(number))
                    } else {
                        // The name falls back to the formatted number, and isResolving stays true
                        // for this case only.
                        displayName.set(PhoneFormatter.formatPhoneNumber(number))
                        isResolving.set(true)
                        isNameUnknown.set(true)
                        this.number.set(PhoneFormatter.formatPhoneNumber(number))
                    }
                } else {
                    Timber.d("isVoicemailNumber!!!!" + isVoicemail.get())
                    isNameUnknown.set(false)
                    if (isVoicemail.get() != true) {
                        // Only the first contact is used, and its name, remote flag and avatar
                        // replace earlier values.
                        val contactUiModel = ContactUiModel(list [0])
                        displayName.set(contactUiModel.name)
                        isRemote.set(contactUiModel.isRemote)
                        // The avatar is stored as a string form of the contact's URI for the bound
                        // view.
                        avatarUri.set(contactUiModel.avatarUri.toString())
                        val phoneNumberToDisplay = contactUiModel.phoneNumbers.find {
                            // Same matching as loadContactByNumber: the caller-id form of the
                            // input is compared against each uniformNumber.
                            it.uniformNumber == PhoneFormatter.formatCallerId(number)
                        }
                        this.number.set(
                            PhoneFormatter.formatPhoneNumber(
                                phoneNumberToDisplay?.uniformNumber
                                    ?: number
                            )
                        )
                        label.set(phoneNumberToDisplay?.getLabel(getApplication<Application>()))
                        isResolving.set(false)
                    } else {
                        // A contact saved under a voicemail number still shows the voicemail name
                        // and avatar.
                        displayName.set(ContactUiModel.Voicemail.givenName)
                        avatarUri.set(
                            ResourceUris.buildResourceUri(
                                getApplication(),
                                R.drawable.ic_voicemail_avatar_24dp
                            )
                        )
                        isResolving.set(false)
                        this.number.set(PhoneFormatter.formatPhoneNumber(number))
                    }
                }
            }, { e: Throwable ->
                Timber.e(e, "Error resolving number")
            }).addTo(disposables)
    }

    fun startConversation(view: View) {
        // Logs and opens the message thread using the caller-id form of the number currently
        // displayed, not the argument earlier passed to setNumber.
        Timber.d("Conversation started with " + number.get())
        MessageListActivity.start(
            view.context,
            PhoneFormatter.formatCallerId(number.get() ?: ""),
            true
        )
    }

    /**
     * Only subscriptions added to disposables, those from init, setNumber, loadContactByNumber
     * and the voicemail call in makeCall, are handled here.
     */
    override fun onCleared() {
        super.onCleared()
        // Cancels pending lookups so their callbacks stop writing to the fields once the view
        // model is cleared.
        disposables.dispose()
    }
}
