/*
 * Drives the screen for writing a new text message: it holds the bound message text and recipient
 * number, filters contacts as the number is typed, keeps a stored draft for that recipient in sync
 * and sends it. At construction it takes at most one pending handoff from InitActivity, and it
 * starts three Rx subscriptions that all live in `disposables` until onCleared. Sending runs in a
 * fixed order: the draft is saved, then the send runs for the same did, then the draft is cleared
 * and the conversation opened. No draft or send work happens unless the number matches the
 * digits-and-asterisks pattern.
 */
package com.mj.callapp.ui.gui.chats.messages.createnew

import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralretra.mobile.R
import app.contacts.ContactDetail
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.MainApplication
import com.mj.callapp.addTo
import com.mj.callapp.domain.interactor.authorization.ObserveAccountDataUseCase
import com.mj.callapp.domain.interactor.contacts.LoadContactList
import com.mj.callapp.domain.interactor.message.ClearHistoryUseCase
import com.mj.callapp.domain.interactor.message.SaveDraftMessageUseCase
import com.mj.callapp.domain.interactor.message.SendTextMessageUseCase
import com.mj.callapp.ui.SimpleTextWatcher
import com.mj.callapp.ui.gui.chats.messages.MessageListActivity
import com.mj.callapp.ui.gui.main.InitActivity
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.utils.isParsableDouble
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import phone.PhoneFormatter
import phone.describeThrowable
import timber.log.Timber
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class NewMessageViewModel(trackAccountDataUseCase: ObserveAccountDataUseCase,private val saveDraftMessageUseCase: SaveDraftMessageUseCase, private val sendDraftedMessageUseCase: SendTextMessageUseCase, private val getAllContactPhoneNumbers: LoadContactList, private val removeDraftMessageUseCase: ClearHistoryUseCase, var logger: AnalyticsTracker) :
        ViewModel() {

    /**
     * Holds every subscription started here, including those from draft and send calls, so
     * clearing it in onCleared stops them all.
     */
    private val disposables = CompositeDisposable()

    val messageText = ObservableField<String>()
    val phoneNumber = ObservableField<String>()
    val contactsList = MutableLiveData<List<ContactDetail>>()
    val searchQuery = MutableLiveData<String>()
    val contactsVisible = MutableLiveData<Boolean>()
    /**
     * Set to true when a blank message removes the stored draft; nothing here sets it back to
     * false.
     */
    val draftCleared = ObservableField<Boolean>(false)
    /**
     * Set to true instead of sending when the formatted did is 911, +911 or +1911.
     */
    val invalidSenderAlert = MutableLiveData<Boolean>()

    val sendEnabled = ObservableField<Boolean>(false)
    /**
     * Takes message text from outside; a value is passed to updateDraftMessage only after 150 ms
     * pass with no newer text.
     */
    val textMessageSubject: PublishSubject<String> = PublishSubject.create()

    val smsSent: ObservableBoolean = ObservableBoolean(false)


    /**
     * Only one handoff is taken: if shared text is present it wins, and a pending SMS number stays
     * set in InitActivity. Each value is cleared once it is applied.
     */
    init {
        if(InitActivity.sharedText != null) {
            messageText.set(InitActivity.sharedText)
            InitActivity.clearSharedText()
        }
        else if(InitActivity.smsNumber != null)
        {
            phoneNumber.set(InitActivity.smsNumber)
            InitActivity.clearSmsNumber()
        }

        contactsVisible.value = false
        // Copies the account's SMS state into smsSent: a state of 3 sets it to true, and any other
        // value sets it to false.
        trackAccountDataUseCase.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ accountData ->
                    Timber.d("MJ: SMS state " + accountData.smsState)
                    if(accountData.smsState == 3){
                        smsSent.set(true)
                    } else {
                        smsSent.set(false)
                    }

                }, {
                    Timber.e("trackAccountDataUseCase error: ${it.describeThrowable()}")
                })
                .addTo(disposables)
        // Contact search waits 300 ms after the last change and drops empty or repeated numbers.
        // It then reloads the whole contact list and keeps the contacts whose number contains the
        // query exactly or whose name contains it ignoring case; for example, "jo" keeps "John".
        observePhoneNumber()
                .debounce(300, TimeUnit.MILLISECONDS)
                .filter {
                    it.length > 0
                }
                .distinctUntilChanged()
                .flatMapSingle {
                    getAllContactPhoneNumbers.execute()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val list = ArrayList<ContactDetail>()
                    for (contact in it) {
                        if (contact.value.contains(searchQuery.value?:"") || contact.displayName.contains(searchQuery.value?:"", true))
                            list.add(contact)

                    }
                    contactsList.value = list
                }.addTo(disposables)
        textMessageSubject
                .debounce(150, TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribe({ text ->
                    updateDraftMessage(text)
                }, {
                    Timber.e("textMessageSubject error: ${it.describeThrowable()}")
                })
                .addTo(disposables)


    }

    /**
     * Bound to the number field; this is the only code here that sets sendEnabled, and
     * onClickSendMessage will not send while it is false.
     */
    var textWatcher: TextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            if (s.toString().isParsableDouble() || s.toString().startsWith("")) {
                sendEnabled.set(true)
            } else {
                sendEnabled.set(false)
            }

        }
    }

    /**
     * Links the data-binding field to Rx. Each change to phoneNumber, whether typed or set in
     * init, posts to searchQuery and is emitted, and a null number is sent as "". The callback is
     * added once and never removed.
     */
    private fun observePhoneNumber(): Observable<String> {
        val subject = PublishSubject.create<String>()

        phoneNumber.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                val number = phoneNumber.get() ?: ""
                searchQuery.postValue(number)
                subject.onNext(number)
            }
        })
        return subject
    }

    /**
     * Sends for did and moves to onMessageSent on success; errors are only logged. The log line
     * below runs as soon as the call is subscribed, before delivery finishes.
     */
    private fun sendDraftedMessage(did: String, view: View) {
        sendDraftedMessageUseCase.execute(did).subscribe({
            onMessageSent(view, did)
        }, {
            Timber.e(it)
        }).addTo(disposables)
        Timber.d("Message has been sent")

    }

    /**
     * Passing "" to updateDraftMessage takes its remove path, so the draft for this recipient is
     * deleted before the conversation opens.
     */
    private fun onMessageSent(view: View, did: String) {
        updateDraftMessage("")
        MessageListActivity.start(view.context, did)
        contactsVisible.value = true
    }

    /**
     * Returns early unless the number is an optional leading plus followed by digits or asterisks.
     * For example, "+1555" and "*67" pass, "555-1234" fails, and a null number fails because the
     * template turns it into "null". A blank message removes the draft for the formatted did, and
     * any other message overwrites it.
     */
    private fun updateDraftMessage(message: String) {
        Timber.d("updateMessages")
        if (!Pattern.matches("(^\\+)?([0-9]|\\*)+", "${phoneNumber.get()}"))
            return
        val did = PhoneFormatter.formatCallerId(phoneNumber.get()!!)
        if (message.isBlank()) {
            removeDraftMessageUseCase.execute(did).subscribe().addTo(disposables)
            draftCleared.set(true)
        } else
            saveDraftMessageUseCase.execute(did, message).subscribe().addTo(disposables)
    }

    fun onContactsClick(view: View) {
        contactsVisible.postValue(true)
    }

    fun onClickSendMessage(view: View) {
        Timber.d("onClickSendMessage")
        // sendEnabled starts as false rather than null, so the !! holds. If either check fails,
        // the invalid sender toast is shown.
        if (sendEnabled.get()!! && Pattern.matches("(^\\+)?([0-9]|\\*)+", "${phoneNumber.get()}")) {
            if(!MainApplication.isNetworkAvailable(view.context)){
                Toast.makeText(view.context, R.string.no_internet_no_sms_warning, Toast.LENGTH_LONG).show()
                Timber.d("No internet, can't send SMS")
            } else {
                var did = PhoneFormatter.formatCallerId(phoneNumber.get()!!)

                // A raw entry of exactly "011" skips formatting and is used as typed.
                if (phoneNumber.get().equals("011")) {
                    did = "011"
                }
                // The message may be empty and is still saved and sent.
                val message = messageText.get()?.trim()?.toString() ?: ""
                if (did == "+911" || did == "911" || did == "+1911") {
                    Timber.d("did is came inside if")
                    invalidSenderAlert.value = true
                } else {
                    // The send call receives only the did, so the text is saved as the draft
                    // first, and sending starts only after that save succeeds.
                    saveDraftMessageUseCase.execute(did, message).subscribe({
                        sendDraftedMessage(did, view)
                    }, {
                        Timber.e(it, "Message not sent")
                    }).addTo(disposables)
                    // Tracked as soon as the save starts, whether or not the save or the send
                    // later succeeds.
                    logger.trackEventFull("outgoing_sms", AnalyticsEvent.SMS, "new_conversation")

                }
            }
        }else{
            Toast.makeText(view.context, R.string.invalid_sender_address, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Disposes the account, search and draft streams along with any save or send still in flight.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

}
