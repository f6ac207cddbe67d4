/*
 * Backs a dialer screen where key presses, paste, delete and redial all edit a raw character
 * buffer, replay it through a US as-you-type formatter and write the formatted text into
 * searchText. A property callback on searchText then pushes the raw buffer into an Rx stream that
 * filters the loaded contact numbers and posts the matches. The match list in turn decides whether
 * the dial action is enabled. Contacts load on an IO thread into LiveData, and matching reads
 * whatever list is loaded at the moment of each change. Placing a call shows a non-cancelable
 * progress dialog, clears the input and hands the digits-only number to the call placer.
 */
package com.mj.callapp.ui.gui.dialer

import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.CallLogApi
import app.adapter.AlertSoundPlayer
import app.sip.CallLogEntry
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.ralretra.mobile.R
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.addTo
import com.mj.callapp.domain.interactor.contacts.IsContactsDirty
import com.mj.callapp.domain.interactor.contacts.LoadContactList
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.utils.CallPlacer
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import phone.PhoneFormatter
import phone.describeThrowable
import timber.log.Timber
import java.util.concurrent.TimeUnit

class DialerViewModel(
    private val callsRepo: CallLogApi,
    private val logger: AnalyticsTracker,
    private val getAllContactPhoneNumbers: LoadContactList,
    private val callCreator: CallPlacer,
    private val playDialerSoundUseCase: AlertSoundPlayer,
    private val getRemoteContactsAcceptClickedUseCase: IsContactsDirty
) : ViewModel() {

    val searchText = ObservableField("")
    val makingCall = ObservableBoolean(false)
    val voicemailNumberSelected = ObservableBoolean(false)
    /**
     * Driven by matchedNumbers in init: true only while the current input matches no contact,
     * including when the input is empty.
     */
    val dialEnabled = ObservableBoolean(true)
    val callActive = ObservableBoolean(false)

    /**
     * The formatter keeps internal state, so any edit other than appending one character must
     * clear it and feed the whole buffer again.
     */
    private val asYouTypeFormatter = PhoneNumberUtil
        .getInstance()
        .getAsYouTypeFormatter("US")

    val matchedNumbers = MutableLiveData<Pair<String, List<ContactPhoneNumberUiModel>>>()
    private val contacts = MutableLiveData<List<ContactPhoneNumberUiModel>>()

    private val contactsList: List<ContactPhoneNumberUiModel>
        get() = contacts.value ?: emptyList()

    /**
     * Raw input as typed, which is what gets matched, copied to contactNumber and dialed;
     * searchText only holds its formatted display form.
     */
    private var notFormattedNumber = StringBuffer("")

    private val disposables = CompositeDisposable()

    val formattedNumber = MutableLiveData<String>()

    init {
        // Each emission is the raw buffer, not the formatted text, so matching works on
        // unformatted characters.
        val typedNumbers = createTypedNumberStream()
            .debounce(1, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()

        typedNumbers
            .switchMap { number ->
                Observable.just(number)
            }
            .subscribe { number ->
                callActive.set(false)
                // Later sorts take precedence: match position, then name, then remote contacts first
                matchedNumbers.postValue(
                    number to contactsList
                        .asSequence()
                        .distinctBy { contact -> Triple(contact.contactName, contact.uniformNumber, contact.contactIsRemote) }
                        .filter { it -> it.uniformNumber.contains(number) && number.isNotEmpty() }
                        .sortedByDescending { it -> it.contactIsRemote }
                        .sortedBy { it -> it.contactName }
                        .sortedBy { it -> it.uniformNumber.indexOf(number) }
                        .toList())
            }
            .addTo(disposables)

        // Runs on every posted match list, so dialEnabled always follows the latest search result.
        matchedNumbers.observeForever { pair ->
            dialEnabled.set(pair.second.isEmpty())
        }
    }

    private fun createTypedNumberStream(): Observable<String> {
        val v = PublishSubject.create<String>()
        // ObservableField.set notifies only when the value differs, so an edit that leaves the
        // formatted text unchanged emits nothing here.
        searchText.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                with(notFormattedNumber.toString()) {
                    // formattedNumber receives the unformatted buffer contents, set synchronously
                    // on the thread that changed searchText.
                    formattedNumber.setValue(this)
                    v.onNext(this)
                }
            }
        })

        return v
    }

    fun setNumber(number: String) {
        // Replaces the buffer rather than appending, so pasted or supplied text fully overwrites
        // the current input; an empty number ends with searchText set to "".
        notFormattedNumber = StringBuffer()
        notFormattedNumber.append(number)
        asYouTypeFormatter.clear()
        var lastFormattedPart = ""
        for (index in number.indices) {
            lastFormattedPart = asYouTypeFormatter.inputDigit(number[index])
        }
        searchText.set(lastFormattedPart)
    }

    val remoteContactAccepted: ObservableField<Boolean> = ObservableField(false)

    /**
     * Subscribes to the use case and mirrors each emitted value into remoteContactAccepted on the
     * main thread.
     */
    fun checkRemoteContactAccepted() {
        getRemoteContactsAcceptClickedUseCase
            .execute()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { value ->
                remoteContactAccepted.set(value)
            }
            .addTo(disposables)
    }

    fun loadContacts() {
        Timber.d("loadContacts()")
        // Mapping to UI models runs on the IO scheduler; results replace the contact list used by
        // later matches but do not re-run a search already shown.
        getAllContactPhoneNumbers
            .execute()
            .map { contacts ->
                contacts.map { contact ->
                    ContactPhoneNumberUiModel.fromContactInfo(contact)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                contacts.postValue(it)
            }, {
                Timber.e("error: ${it.javaClass.simpleName} ${it.message}")
            })
            .addTo(disposables)
    }

    val contactNumber = MutableLiveData<String>()

    fun onAddContact(view: View) {
        Timber.d("onAddContact()")
        // Hands the raw, unformatted input to whoever observes contactNumber.
        contactNumber.setValue(notFormattedNumber.toString())
    }

    fun onDeleteDigit() {
        if (notFormattedNumber.isNotEmpty()) {
            asYouTypeFormatter.clear()
            // After removing the last character the formatter is rebuilt: for "1234" the loop
            // feeds '1' and '2', then '3' is fed separately so its result becomes the shown text.
            notFormattedNumber.deleteCharAt(notFormattedNumber.length - 1)
            var lastFormattedPart = ""
            var index = 0
            while (index < notFormattedNumber.length - 1) {
                lastFormattedPart = asYouTypeFormatter.inputDigit(notFormattedNumber[index])
                index++
            }
            if (notFormattedNumber.isNotEmpty()) {
                lastFormattedPart = asYouTypeFormatter.inputDigit(notFormattedNumber[index])
                searchText.set(lastFormattedPart)
            } else {
                // Reached when the deleted character was the only one; lastFormattedPart is still
                // "", which clears the display.
                searchText.set(lastFormattedPart)
            }
        }
    }

    fun onClickMakeCall(view: View) {
        Timber.d("onClickMakeCall() notFormattedNumber=$notFormattedNumber")

        val number = notFormattedNumber.toString()
        // The flag is true when the input formats the same as the fixed number and false
        // otherwise, and is set before the empty-input branch.
        if (PhoneFormatter.formatPhoneNumber(number) == PhoneFormatter.formatPhoneNumber("5555550100")) {
            voicemailNumberSelected.set(true)
        } else {
            voicemailNumberSelected.set(false)
        }
        // With no input, the button does not dial: it loads the last call log entry and fills the
        // field with its number, so a second press places the call.
        if (number.isEmpty()) {
            callsRepo.getLastCall()
                .subscribe({
                    if (it == CallLogEntry.EMPTY) {
                        Timber.w("there is no last outgoing call")
                    } else {
                        if (it.phoneNumber == PhoneFormatter.formatPhoneNumber("5555550100")) {
                            voicemailNumberSelected.set(true)
                        } else {
                            // The buffer is empty in this branch, so appending fills it with the
                            // logged number, which is then replayed through the formatter.
                            notFormattedNumber.append(it.phoneNumber)
                            var lastFormattedPart = ""
                            asYouTypeFormatter.clear()
                            var index = 0
                            while (index < notFormattedNumber.length - 1) {
                                lastFormattedPart = asYouTypeFormatter.inputDigit(
                                    notFormattedNumber[index]
                                )
                                index++
                            }
                            lastFormattedPart =
                                asYouTypeFormatter.inputDigit(notFormattedNumber[index])
                            searchText.set(lastFormattedPart)
                        }
                    }
                }, {
                    Timber.e("onClickMakeCall() -> getLastOutgoingCall() ${it.describeThrowable()}")
                })
                .addTo(disposables)
        } else {
            placeCall(number, view.context)
        }
    }

    fun onSignSelected(sign: String) {
        Timber.d("onSignSelected()")
        val currentNumber = notFormattedNumber.toString()
        // The limit counts only dial digits of the current input, so at 16 digits further signs
        // are ignored and no tone plays.
        if (PhoneFormatter.toDialDigits(currentNumber).length >= MAX_NUMBER_LENGTH) {
            return
        }
        notFormattedNumber.append(sign)
        // Appending feeds just the new character to the formatter, with no replay, which relies on
        // the formatter state matching the buffer.
        val lastFormattedPart = asYouTypeFormatter.inputDigit(sign[0])
        searchText.set(lastFormattedPart)

        playDialerSoundUseCase
            .execute(sign)
            .subscribe()
    }

    fun onClickClearSelected(view: View?): Boolean {
        Timber.d("onClickClearSelected()")
        // Always returns true, which consumes the event when used as a long-click handler.
        notFormattedNumber = StringBuffer("")
        asYouTypeFormatter.clear()
        searchText.set("")
        return true
    }

    companion object {
        private const val MAX_NUMBER_LENGTH = 16
        /**
         * Kept in the companion object, so these values belong to the class rather than to one
         * view model and outlive it.
         */
        var isCallInProgress = false
        lateinit var progressDialog: ProgressDialog
    }

    fun onLongClickDialer(view: View) {
        Timber.d("OnLongClick dialer")
    }

    fun onLongClickPlus(view: View): Boolean {
        Timber.d("onLongClickPlusSelected()")
        // A plus is added only to an empty input, so it can only be the first character.
        if (notFormattedNumber.isEmpty()) {
            notFormattedNumber.append("+")
            val lastFormattedPart = asYouTypeFormatter.inputDigit('+')
            searchText.set(lastFormattedPart)
        }
        return true
    }

    fun showDialerMenu(theView: View): Boolean {
        val menus = PopupMenu(theView.context, theView)
        menus.menuInflater.inflate(R.menu.dialer_actions, menus.menu)
        menus.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.copy_message -> {
                    val myClipboard = theView.context.getSystemService(
                        Context.CLIPBOARD_SERVICE
                    ) as ClipboardManager
                    val myClip = ClipData.newPlainText(
                        "message body", searchText.get()
                    )
                    myClipboard.setPrimaryClip(myClip)
                    Toast.makeText(
                        theView.context,
                        "Number Copied", Toast.LENGTH_SHORT
                    )
                        .show()

                }
                R.id.paste_number -> {
                    val clipboard = theView.context.getSystemService(
                        Context.CLIPBOARD_SERVICE
                    ) as ClipboardManager
                    val clip = clipboard.primaryClip
                    if (clip != null) {
                        // Only the first clip item is used, and its text goes through setNumber,
                        // replacing the current input.
                        val item = clip.getItemAt(0)
                        if (!item.text.isNullOrEmpty()) {
                            setNumber(item.text.toString())
                        }
                    }
                }
            }
            // Every item click reports the event as handled, including items with no branch above.
            true
        }
        menus.show()
        return true

    }

    private fun placeCall(number: String, ctx: Context) {
        Timber.d("makeCall()")
        makingCall.set(true)
        // The dialog cannot be dismissed by the user and is not closed in this method; it stays
        // reachable through the companion object.
        progressDialog = ProgressDialog(ctx, R.style.DialogScreen_DayNight)
        progressDialog.setMessage("Call is on progress")
        progressDialog.setTitle("Wait!")
        progressDialog.setIndeterminate(false)
        progressDialog.setCancelable(false)
        progressDialog.show()
        isCallInProgress = true
        // The digits-only form is taken before the input is cleared, since clearing resets the
        // buffer that number was read from.
        val dialedNumber = PhoneFormatter.toDialDigits(number)
        onClickClearSelected(null)
        callCreator.dialNumber(dialedNumber, ctx) {
            // Set only when the call placer invokes this callback; the next change to the typed
            // number resets it to false.
            callActive.set(true)
        }
        logger.trackEventFull("outgoing_call", AnalyticsEvent.CALL, "dialer")
        // Handler() binds to the calling thread's looper, the UI thread for a click, and
        // re-enables makingCall one second after the dial request.
        Handler().postDelayed({ makingCall.set(false) }, 1000)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the typed-number stream and any pending contact, flag or last-call subscriptions
        // tied to this view model.
        disposables.dispose()
    }
}
