/*
 * Backs the conversation screen for one phone number (did). It exposes observable fields and
 * LiveData for the layout to bind, plus Rx streams for the screen to subscribe to. At construction
 * it starts the long-running subscriptions: the message list mapped to UI models, a contact lookup
 * that fills the name and avatar fields, account data that sets smsState and smsReady, credentials
 * presence, and a debounced stream of typed text that saves or clears the draft. Click handlers
 * for call, send, popup and delete then act on the same did and state. Most subscriptions go into
 * one CompositeDisposable that onCleared disposes, and resume and pause mark this chat as the
 * active one for SMS notifications.
 */
package com.mj.callapp.ui.gui.chats.messages

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import app.notify.Notifier
import com.ralretra.mobile.R
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.MainApplication
import com.mj.callapp.addTo
import com.mj.callapp.background.SmsNotificationBuilder
import com.mj.callapp.background.receivers.SmsReceiver
import com.mj.callapp.domain.interactor.authorization.ObserveAccountDataUseCase
import com.mj.callapp.domain.interactor.authorization.ObserveCredentialsPresenceUseCase
import com.mj.callapp.domain.interactor.authorization.RefreshTokenUseCase
import com.mj.callapp.domain.interactor.contacts.FindContactsByNumber
import com.mj.callapp.domain.interactor.contacts.IsContactsDirty
import com.mj.callapp.domain.interactor.features.AccountExtensionInteractor
import com.mj.callapp.domain.interactor.message.ClearHistoryUseCase
import com.mj.callapp.domain.interactor.message.DeleteConversationUseCase
import com.mj.callapp.domain.interactor.message.DeleteMessageUseCase
import com.mj.callapp.domain.interactor.message.GetMessagesForDidUseCase
import com.mj.callapp.domain.interactor.message.SaveDraftMessageUseCase
import com.mj.callapp.domain.interactor.message.SendTextMessageUseCase
import com.mj.callapp.domain.interactor.voicemail.MatchPhoneNumberAccountUseCase
import com.mj.callapp.ui.gui.chats.ChatListAction
import app.sip.AccountData
import com.mj.callapp.ui.gui.contacts.ContactBulkGenericDialog
import com.mj.callapp.ui.gui.dialer.DialerViewModel
import com.mj.callapp.ui.gui.main.InitActivity
import com.mj.callapp.ui.gui.main.MainViewModel
import com.mj.callapp.ui.model.ContactUiModel
import com.mj.callapp.ui.model.ShortMessageUiModel
import com.mj.callapp.ui.model.contactAvatarBackground
import com.mj.callapp.ui.model.contactAvatarColor
import com.mj.callapp.ui.model.contactInitials
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.utils.CallPlacer
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import phone.PhoneFormatter
import phone.describeThrowable
import timber.log.Timber

/**
 * Constructor parameters declared without val are used only inside init, where they start the
 * long-running subscriptions.
 */
class MessageListViewModel(
    val did: String,
    private val findContactDisplayNameByNumber: FindContactsByNumber,
    val notifications: Notifier,
    private val shortMessageUiModelMapper: MessageConverter,
    trackMessagesByDidUseCase: GetMessagesForDidUseCase,
    private val removeDraftMessageUseCase: ClearHistoryUseCase,
    private val saveDraftMessageUseCase: SaveDraftMessageUseCase,
    val callCreator: CallPlacer,
    private val sendDraftMessageUseCase: SendTextMessageUseCase,
    private val deleteMessageUseCase: DeleteMessageUseCase,
    private val deleteMessagesWithDidUseCase: DeleteConversationUseCase,
    val logger: AnalyticsTracker,
    private val isVoicemailNumberUseCase: MatchPhoneNumberAccountUseCase,
    private val getExtensionUseCase: AccountExtensionInteractor,
    trackCredentialsPresenceUseCase: ObserveCredentialsPresenceUseCase,
    getRemoteContactsAcceptClickedUseCase: IsContactsDirty,
    trackAccountDataUseCase: ObserveAccountDataUseCase,
    private val refreshSessionUseCase: RefreshTokenUseCase,
    val mainViewModel: MainViewModel) :
        ViewModel(), LifecycleObserver {

    /**
     * Assigned once in init from trackMessagesByDidUseCase. Each list the use case emits is logged
     * item by item and then converted with MessageConverter.toMessages.
     */
    val messageList: Flowable<List<ShortMessageUiModel>>

    val contactInfo = MutableLiveData<Pair<ChatListAction, String>>()
    /**
     * Text of the compose box. initDraft fills it once, and onSendClicked empties it after
     * starting a send.
     */
    val draftText: ObservableField<String> = ObservableField("")
    val contactName: ObservableField<String> = ObservableField("")
    val avatarUri: ObservableField<Uri> = ObservableField()
    val displayText: ObservableField<String> = ObservableField("")
    /**
     * Holds contactAvatarBackground, not the initials text; the initials text goes to displayText.
     */
    val initials = ObservableInt()
    val contactColor = ObservableInt()
    val contactId: ObservableField<String> = ObservableField("")

    /**
     * Set to false by updateDraft whenever the typed text becomes blank; nothing else in this
     * class sets it.
     */
    val remoteAcceptClicked = ObservableField(false)
    val isRemote: ObservableBoolean = ObservableBoolean()
    /**
     * Handed to callCreator.createCall on every call click; this class never emits into it.
     */
    val sendRequests = PublishSubject.create<Pair<String, () -> Unit>>()
    val contactNotSaved: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * Mirrors every value emitted by IsContactsDirty, delivered on the main thread.
     */
    val remoteAcceptClickedLive: ObservableField<Boolean> = ObservableField(false)

    /**
     * Posted true, and nothing is sent, when did equals one of the three literal numbers checked
     * in onSendClicked.
     */
    val voicemailWarning: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    private val disposables = CompositeDisposable()

    /**
     * Emissions are debounced in init before they reach updateDraft, so a draft is saved only
     * after typing pauses.
     */
    val textSubject: PublishSubject<String> = PublishSubject.create<String>()

    /**
     * Guards initDraft so the compose box is filled only on the first call.
     */
    private var draftLoaded = false

    /**
     * Receives an empty string whenever credentials are reported absent; exposed read-only through
     * subjectLiveData.
     */
    private val subjectLive: MutableLiveData<String> = MutableLiveData<String>()
    val subjectLiveData: LiveData<String>
        get() = subjectLive

    /**
     * True only while the latest account data has smsState 3.
     */
    val smsReady: ObservableBoolean = ObservableBoolean(false)

    /**
     * Last smsState from account data, 0 until the first emission. While it is 1, onSendClicked
     * shows the SMS prompt instead of sending.
     */
    var smsState: Int = 0
    val showSmsPrompt: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * waitSeconds of the latest account data, widened to Long.
     */
    var smsTimestamp: Long = 0

    val sendInProgress = ObservableField(false)

    /** State of the SMS on/off switch that MessageListActivity drives while SMS is provisioned. */
    class SmsSettings {
        val smsEnabled = ObservableField(false)
        val switchEnabled = ObservableBoolean(true)
        val errorVisible = ObservableBoolean(false)
        val warningVisible = ObservableBoolean(false)
        val provisioned = ObservableBoolean(false)

        /** smsState 1 is SMS on (as ChatListViewModel.setSmsState reads it). */
        fun updateAccountData(accountData: AccountData) {
            smsEnabled.set(accountData.smsState == 1)
            // Every account update also re-enables the switch.
            switchEnabled.set(true)
        }
    }

    val smsSettings = SmsSettings()
    val provisioningInProgress = ObservableBoolean(false)

    /** outsideDid of the first new message of the list last shown, or null. */
    val firstNewMessageDid = ObservableField<String?>()

    fun updateMessages(firstNewDid: String?) {
        firstNewMessageDid.set(firstNewDid)
    }

    init {
        Timber.d("LegacyMessage Message number: Chats did: $did")

        messageList = trackMessagesByDidUseCase.execute(did)
                .map {
                    for (item in it) {
                        Timber.d("LegacyMessage messages retrieved are$item")
                    }
                    shortMessageUiModelMapper.toMessages(it)
                }
        // Stays in place until the contact lookup finds a saved contact, so an unsaved number is
        // shown in formatted form.
        contactName.set(PhoneFormatter.formatPhoneNumber(did))

        // The lookup runs on a new thread, and its results are handled on the main thread. An
        // empty result posts contactNotSaved true and leaves the name fields unchanged; otherwise
        // the first match fills every contact field.
        findContactDisplayNameByNumber.execute(did, true)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { it ->
                    if (it.isEmpty()) {
                        Timber.d("Contact not saved")
                        contactNotSaved.postValue(true)
                    } else {
                        contactNotSaved.postValue(false)
                    }
                    it.firstOrNull()
                            ?.let {
                                val model = ContactUiModel(it)
                                contactId.set(model.contactId)
                                contactName.set(model.name)
                                avatarUri.set(model.avatarUri)
                                displayText.set(model.contactInitials)
                                initials.set(model.contactAvatarBackground)
                                isRemote.set(model.isRemote)
                                contactColor.set(model.contactAvatarColor)
                            }
                }.addTo(disposables)

        getRemoteContactsAcceptClickedUseCase.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { remoteAcceptClickedLive.set(it) }
                .addTo(disposables)

        // Each emission overwrites smsTimestamp and smsState. For example, smsState 3 sets
        // smsReady to true, while smsState 1 leaves smsReady false and makes onSendClicked show
        // the prompt.
        trackAccountDataUseCase.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it ->

                    smsTimestamp = it.waitSeconds.toLong()
                    Timber.d("MJ: SMS state " + it.smsState)
                    smsState = it.smsState
                    if (it.smsState == 3) {
                        smsReady.set(true)
                    } else {
                        smsReady.set(false)
                    }
                }, {
                    Timber.e("trackAccountDataUseCase error: ${it.describeThrowable()}")
                })
                .addTo(disposables)

        // Credentials presence is observed without observeOn. The handler therefore uses
        // postValue, which may be called from any thread.
        val credentialsPresenceHandler = CredentialsPresenceHandler(this)
        trackCredentialsPresenceUseCase.execute()
                .subscribe({ credentialsPresenceHandler.invoke(it) }, {
                    CredentialsErrorLogger.invoke(it)
                })
                .addTo(disposables)

        // Text reaches updateDraft on the io scheduler only after it has stayed unchanged for
        // DEBOUNCE_MILLIS. For example, typing h and then hi within 150 ms saves only hi.
        textSubject.debounce(DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribe({ updateDraft(it) }, {
                    Timber.e("textMessageSubject error: ${it.describeThrowable()}")
                })
                .addTo(disposables)
        showSmsPrompt.postValue(false)
    }

    /**
     * Reacts only to false; emissions of true do nothing.
     */
    private class CredentialsPresenceHandler(private val model: MessageListViewModel) : (Boolean) -> Unit {
        override fun invoke(hasCredentials: Boolean) {
            if (!hasCredentials) {
                Timber.d("trackCredentialsPresenceUseCase hasCredentials $hasCredentials")
                model.subjectLive.postValue("")
            }
        }
    }

    private object CredentialsErrorLogger : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Timber.e("trackCredentialsPresenceUseCase ${error.describeThrowable()}")
        }
    }

    /**
     * Expects the view's context to be an Activity; the cast throws if it is not.
     */
    fun closeScreen(view: View) {
        (view.context as Activity).finish()
    }

    @SuppressLint("CheckResult", "BinaryOperationInTimber")
    fun onCallClicked(view: View) {
        var number = did
        // The voicemail match is used only for this log line. blockingGet waits for it on the
        // calling thread before the call is placed.
        Timber.d(
                "is a voicemail" +
                        isVoicemailNumberUseCase.execute(
                                number
                        ).blockingGet().toString()
        )

        // The progress dialog and the in-progress flag are static state in DialerViewModel. A
        // click while the flag is set skips the dialog but still calls createCall.
        if(!DialerViewModel.isCallInProgress) {
            DialerViewModel.progressDialog =  ProgressDialog(view.context, R.style.AppTheme_Dialog_DayNight)
            DialerViewModel.progressDialog.setMessage("Call is on progress")
            DialerViewModel.progressDialog.setTitle("Wait!")
            DialerViewModel.progressDialog.setIndeterminate(false)
            DialerViewModel.progressDialog.setCancelable(false)
            DialerViewModel.progressDialog.show()
            DialerViewModel.isCallInProgress = true
        }

        callCreator.createCall(number, view.context,sendRequests)
        logger.trackEventFull("outgoing_calls", AnalyticsEvent.CALL, "conversation")
    }

    /**
     * Checks run in this order: no network shows a toast; smsState 1 shows the SMS prompt; the
     * three literal numbers raise voicemailWarning; only after all three does
     * sendDraftMessageUseCase run for did. The message text is not passed at this point.
     */
    fun onSendClicked(view: View) {
        if (!MainApplication.isNetworkAvailable(view.context)) {
            Toast.makeText(view.context, R.string.no_internet_no_sms_warning, Toast.LENGTH_LONG).show()
            Timber.d( "No internet, can't send SMS")
        } else {
            if (smsState == 1) {
                Timber.d("in onClickSendMessage function")
                showSmsPrompt.postValue(true)
            } else {
                Timber.d("did is" +did)
                if(did=="+911" || did=="911" || did=="+1911"){
                    Timber.d("did is came inside if")
                    voicemailWarning.postValue(true)
                    return
                }
                sendDraftMessageUseCase.execute(did).subscribe({ logMessageSent() },
                     {Timber.d(it, "Message not sent")}).addTo(disposables)
                // Cleared as soon as the send is subscribed, before it succeeds or fails; a
                // failure is only logged.
                draftText.set("")
                logger.trackEventFull("outgoing_sms", AnalyticsEvent.SMS, "conversation")
            }
        }
    }

    /**
     * While MessageListAdapter.popupShowing is set, returns false and shows nothing. Otherwise it
     * shows the copy and delete menu and returns true.
     */
    fun showMessagePopup(theView: View, messageId: String, messageBody: String): Boolean {
        if(!MessageListAdapter.popupShowing) {
            Timber.d("showPopup()")
            var popupMenu = PopupMenu(theView.context, theView)
            popupMenu.menuInflater.inflate(R.menu.message_actions, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.copy_message -> {
                        // Copies the messageBody argument, not a fresh read of the stored message.
                        var clipboard = theView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        var clip = ClipData.newPlainText("message body",messageBody)
                        clipboard.setPrimaryClip(clip)
                        Toast.makeText(theView.context
                                , "Message Copied"
                                , Toast.LENGTH_SHORT).show()
                    }
                    R.id.delete_message -> {
                        // Delete first asks for confirmation. Only the third button runs
                        // deleteMessageAction with the message id; cancel runs the empty
                        // onDeleteCancel.
                        ContactBulkGenericDialog.Builder(theView.context)
                                .setImageType(ContactBulkGenericDialog.ImageType.NON)
                                .setTextLine1(R.string.chat_single_message_delete_warning)
                                .setButton1(android.R.string.cancel, this::onDeleteCancel)
                                .setButton3(R.string.contact_bulk_delete_dialog_delete_button) {
                                    deleteMessageAction(messageId, it)
                                }
                                .build()
                                .show()
                    }
                }
                // Every menu item click is reported as handled.
                true
            }
            popupMenu.show()
            return true
        } else {
            return false
        }
    }

    /**
     * Repeats the lookup made in init and adds a new subscription on each call. Each call
     * refreshes the same contact fields and contactNotSaved.
     */
    fun updateContactName() {
        findContactDisplayNameByNumber.execute(did, true)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { it ->
                    if (it.isEmpty()) {
                        Timber.d("Contact not saved")
                        contactNotSaved.postValue(true)
                    } else {
                        contactNotSaved.postValue(false)
                    }
                    it.firstOrNull()
                            ?.let {
                                val model = ContactUiModel(it)
                                contactId.set(model.contactId)
                                contactName.set(model.name)
                                avatarUri.set(model.avatarUri)
                                displayText.set(model.contactInitials)
                                initials.set(model.contactAvatarBackground)
                                isRemote.set(model.isRemote)
                                contactColor.set(model.contactAvatarColor)
                            }
                }.addTo(disposables)
    }

    @SuppressLint("CheckResult")
    fun deleteConversation(did: String): Completable
            = Completable.fromAction { deleteConversationAction(did) }

    private fun deleteConversationAction(did: String) {
        deleteMessagesWithDidUseCase.execute(did)
                .subscribe({ logConversationDeleted() },
                        {Timber.e("error sending message")}
                )
    }

    private fun logConversationDeleted() = Timber.d("Conversation deleted")

    @Suppress("UNUSED_PARAMETER")
    private fun deleteMessageAction(messageId: String,view:View) {
        deleteMessageUseCase.execute(messageId)
                .subscribe({ logMessageDeleted(messageId) },
                        {Timber.e("error sending message")}
                )
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onDeleteCancel(v: View) {

    }
    private fun logMessageDeleted(messageId:String) = Timber.d("Message $messageId deleted")

    /**
     * messageIds must not be null, because fromIterable rejects null. flatMapCompletable starts a
     * deletion for every id, completes when all complete, and fails on the first error.
     * onDeleteFinished runs after either outcome.
     */
    fun deleteMessages(messageIds: List<String>?): Completable{
        Timber.d("In delete messages with message ID")
        return Observable.fromIterable(messageIds)
                .flatMapCompletable {
                    Timber.d("Iterated message id $it")
                    deleteMessageUseCase.execute(
                            it
                    )
                }
                .doOnSubscribe { }
                .doAfterTerminate { onDeleteFinished() }
    }

    private fun onDeleteFinished() {  }

    /**
     * Blank text, including whitespace only, clears the stored draft for did and resets
     * remoteAcceptClicked. Any other text is saved as the draft for did.
     */
    private fun updateDraft(msg: String) {
        Timber.d("updateMessages")

        if (msg.isBlank()) {
            removeDraftMessageUseCase.execute(
                    did
            ).subscribe()
                    .addTo(disposables)

            remoteAcceptClicked.set(false)
        } else {
            saveDraftMessageUseCase.execute(did, msg)
                    .subscribe()
                    .addTo(disposables)

        }
    }

    /**
     * Text shared through InitActivity takes priority over the stored draft and is cleared after
     * use, so it fills only one conversation. For example, shared hello with draft hi gives hello.
     * A null draft leaves the box empty.
     */
    fun initDraft(draft: String?) {
        if (!draftLoaded) {
            val text = InitActivity.sharedText
            if (text.isNullOrEmpty()) {
                draftText.set("")
                if (draft != null) {
                    draftText.set(draft)
                }
            } else {
                draftText.set(text.toString())
                InitActivity.clearSharedText()
            }
            draftLoaded = true
        }
    }

    private fun logMessageSent() = Timber.d("Message sent")

    /**
     * Disposing stops every subscription added to disposables, including the debounced draft
     * saving, so text still inside the debounce window is not saved.
     */
    override fun onCleared() {
        Timber.d("onCleared")
        super.onCleared()
        disposables.dispose()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Clears the active chat number that onResume set.
        SmsNotificationBuilder.activeChatNumber = ("")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // This chat's notification uses did.hashCode() as its id. Resuming cancels it, removes it
        // from SmsReceiver's cache, marks did as the active chat, and cancels id 0 once the cache
        // is empty.
        notifications.cancelById(did.hashCode())
        val smsNotify = SmsReceiver.notificationCache
        if (smsNotify.isNotEmpty()) {
            smsNotify.remove(did.hashCode())
        }
        SmsNotificationBuilder.activeChatNumber = (did)
        if (smsNotify.isEmpty()) {
            notifications.cancelById(0)
        }
    }

    companion object {
        /**
         * Quiet window, in milliseconds, before typed text is saved or cleared as a draft.
         */
        const val DEBOUNCE_MILLIS: Long = 150
    }
}
