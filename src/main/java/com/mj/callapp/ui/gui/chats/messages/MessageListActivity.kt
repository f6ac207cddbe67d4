/*
 * Shows and manages one SMS conversation, chosen by the DID passed in the start intent, which also
 * parameterizes the view model. Message lists from the view model flow into the adapter, which
 * this screen marks read and whose matching notification it cancels. A text watcher caps the draft
 * at 315 characters, and a contextual action mode handles multi-select deletion of messages. A
 * static observable count and a weak reference to the latest instance let the adapter drive the
 * menu. SMS re-provisioning chains toggle, token refresh and account lookup, then finishes the
 * screen.
 */
package com.mj.callapp.ui.gui.chats.messages

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.util.AndroidRuntimeException
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import androidx.lifecycle.toLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralretra.mobile.R
import com.mj.callapp.databinding.MessagesListActivityBinding
import com.mj.callapp.data.util.SmsRetryTimer
import com.mj.callapp.domain.interactor.authorization.RefreshTokenUseCase
import com.mj.callapp.domain.interactor.contacts.RefreshDeviceContacts
import com.mj.callapp.domain.interactor.features.AccountExtensionInteractor
import com.mj.callapp.domain.interactor.message.CountConversationMessagesUseCase
import com.mj.callapp.domain.interactor.message.MarkMessageReadUseCase
import com.mj.callapp.domain.interactor.voicemail.MatchPhoneNumberAccountUseCase
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.chats.ChatListEvent
import com.mj.callapp.ui.gui.contacts.ContactBulkGenericDialog
import com.mj.callapp.ui.gui.contacts.edit.EditContactActivity
import com.mj.callapp.ui.gui.dialer.DialerViewModel
import com.mj.callapp.ui.gui.main.MainActivity
import com.mj.callapp.ui.gui.main.PermissionFlowView
import com.mj.callapp.ui.gui.signin.SignInActivity
import com.mj.callapp.ui.model.ShortMessageUiModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.utils.CallPlacer
import com.mj.callapp.ui.utils.PermissionDialogHelper
import com.mj.callapp.ui.view.SingleSelectDialog
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.addTo
import api.AccountApi
import app.notify.Notifier
import phone.PhoneFormatter
import phone.describeThrowable
import sms.SetSmsEnabledUseCase
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions
import timber.log.Timber

/**
 * RuntimePermissions makes PermissionsDispatcher generate companion code for the methods annotated
 * below with NeedsPermission, OnShowRationale and OnNeverAskAgain.
 */
@Suppress("MemberVisibilityCanBePrivate")
@RuntimePermissions
class MessageListActivity : BaseActivity(), PermissionFlowView {

    companion object {

        const val EXTRA_CHAT_DID = "CHAT_DID_EXTRA"
        const val EXTRA_SELECT_SMS_TAB = "IS_SELECT_SMS_TAB"
        /**
         * Shared by every instance because it lives in the companion; each change invalidates the
         * options menu through menuRefreshCallback, and a non-zero value shows the
         * clear-conversation item.
         */
        var selectedItemCount = ObservableInt(0)

        /**
         * Held weakly so a destroyed screen can still be garbage collected; it is replaced in each
         * onCreate, so getInstance returns the most recently created screen.
         */
        private var instance: java.lang.ref.WeakReference<MessageListActivity>? = null

        /** The conversation screen last created; its adapter reports the message count to it. */
        fun getInstance(): MessageListActivity = instance?.get() ?: throw IllegalStateException("No conversation screen")
        /**
         * Both extras are always written; selectTab defaults to false, and reprovisioning later
         * reads it to decide whether to open the SMS tab.
         */
        fun createIntent(context: Context, chatDid: String, selectTab: Boolean = false): Intent {
            val intent = Intent(context, MessageListActivity::class.java)
            intent.putExtra(EXTRA_CHAT_DID, chatDid)
            intent.putExtra(EXTRA_SELECT_SMS_TAB, selectTab)
            return intent
        }

        fun start(context: Context, chatDid: String, selectTab: Boolean = false) {

            // A blank DID never reaches the activity, so the view model is never built with an
            // empty conversation id.
            if (chatDid.isBlank()) {
                Toast.makeText(context, R.string.invalid_phone_number, Toast.LENGTH_LONG).show()
                Timber.d("Invalid phone number")
                return
            }
            val intent = createIntent(context, chatDid, selectTab)
            // startActivity from a non-activity context throws AndroidRuntimeException without
            // FLAG_ACTIVITY_NEW_TASK, so the intent is retried with that flag and the first
            // failure is still reported to Crashlytics.
            try {
                context.startActivity(intent)
            } catch (e: AndroidRuntimeException) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * The view model is keyed by the DID from the launching intent; a later intent with another
     * DID cannot rebind it, which is why onNewIntent restarts the activity.
     */
    private val viewModel: MessageListViewModel by viewModel { parametersOf(intent.getStringExtra(EXTRA_CHAT_DID)) }
    /**
     * Lazy so the adapter is built only after the view model can be resolved from the intent.
     */
    private val adapter by lazy { MessageListAdapter(viewModel) }
    val analytics: AnalyticsTracker by inject()
    private val smsHelper: AccountApi by inject()
    private val authInteractor: RefreshTokenUseCase by inject()
    val eventTracker: Notifier by inject()
    private val smsEnableUseCase: SetSmsEnabledUseCase by inject()
    private val permissionManager: PermissionDialogHelper by inject()
    private val contactsInteractor: RefreshDeviceContacts by inject()
    private val messageInteractor: MarkMessageReadUseCase by inject()
    private val voicemailInteractor: MatchPhoneNumberAccountUseCase by inject()
    private val featuresInteractor: AccountExtensionInteractor by inject()
    private val unreadCountInteractor: CountConversationMessagesUseCase by inject()
    private val callHandler: CallPlacer by inject()

    /**
     * Set while this watcher rewrites the field itself, so the nested callbacks fired by setText
     * skip the length logic and do not recurse.
     */
    private var ignoreTextChange = false
    lateinit var editText: EditText
    /**
     * previousText is the field content before the edit, currentText the accepted content after
     * it, and cursorPosition the caret to restore after truncation.
     */
    private var previousText: String? = null
    private var currentText: String? = null
    private var cursorPosition: Int = 0
    private var selectedCountText: String? = null
    /**
     * Non-null only while multi-select is active; onActionModeEvent starts a new mode only when
     * this is null, and onDestroyActionMode clears it.
     */
    var actionMode: android.view.ActionMode? = null

    /**
     * Invalidating the menu makes the system call onPrepareOptionsMenu again, which re-reads
     * selectedItemCount.
     */
    private val menuRefreshCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            invalidateOptionsMenu()
        }
    }

    /**
     * Registered at construction on the shared static observable and removed again in onDestroy.
     */
    init {
        selectedItemCount.addOnPropertyChangedCallback(menuRefreshCallback)
    }

    val textWatcher = object : TextWatcher {

        // Each edit posts ENTER_ITEM, which ends any open action mode through onEnterItemEvent,
        // and pushes the trimmed draft to textSubject.
        override fun afterTextChanged(editable: Editable?) {
            viewModel.contactInfo.value = Pair(ChatListEvent.ENTER_ITEM, viewModel.did)
            viewModel.textSubject.onNext(editable.toString().trim())

            // The texts differ only when onTextChanged cut the input down; in-range edits store
            // the raw text as currentText, so nothing is rewritten.
            if (!currentText.equals(editable.toString())) {
                if (!ignoreTextChange) {
                    ignoreTextChange = true
                    editText.setText(currentText)
                    editText.setSelection(cursorPosition)

                    // Reset after setSelection so the next real keystroke is processed again.
                    ignoreTextChange = false
                }
            }
        }

        // Snapshot of the text before the edit; the truncation in onTextChanged rebuilds the
        // result from this snapshot.
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            if (!ignoreTextChange) {
                previousText = charSequence.toString()
            }
        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            if (!ignoreTextChange) {
                val text = charSequence.toString()
                // Up to 314 characters the edit is accepted as typed and sendInProgress is set to
                // true; longer text sets it to false and is trimmed.
                if (text.length in 0..314) {
                    currentText = text
                    viewModel.sendInProgress.set(true)
                } else {
                    viewModel.sendInProgress.set(false)

                    // Keep only as much of the new input as fits into 315 characters
                    val charsThatDontFit = text.length - 315
                    // Keeps the untouched prefix and as much of the inserted run as fits. Example:
                    // 310 characters plus a 10-character paste at the end gives 320,
                    // charsThatDontFit 5, so keptText is the 310 old characters plus the first 5
                    // pasted, 315 in all.
                    val keptText = previousText!!.substring(0, start) + text.substring(start, count + start - charsThatDontFit)
                    cursorPosition = keptText.length
                    // Re-attaches the old text that followed the insertion point. Example:
                    // inserting 5 characters at position 100 into 312 gives keptText 103 and
                    // tailStart 312 - 212 = 100, so the 212 old trailing characters follow, 315 in
                    // total, with the caret at 103.
                    val tailStart = previousText!!.length - (315 - keptText.length)
                    currentText = keptText + previousText!!.substring(tailStart, previousText!!.length)
                }
            }
        }
    }

    /**
     * Callback for the multi-select action mode started by onActionModeEvent; its own disposables
     * live only as long as one mode.
     */
    private val actionModeCallback = object : android.view.ActionMode.Callback {

        private val disposables = CompositeDisposable()

        // Delete stays hidden until the adapter reports at least one selected message, and it
        // hides again when the count returns to zero.
        override fun onCreateActionMode(mode: android.view.ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.chat_screen_action_mode_menu_item, menu)
            val deleteItem = menu.findItem(R.id.action_delete)
            deleteItem.isVisible = false

            adapter.getSelectedCountSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { selectedCount ->
                        deleteItem.isVisible = selectedCount > 0

                    },
                    { error -> Timber.e("onPropertyChanged - chatListAdapter " + error.describeThrowable()) })
                    .addTo(disposables)

            return true
        }

        // Returning false tells the framework the menu needs no update on prepare.
        override fun onPrepareActionMode(mode: android.view.ActionMode, menu: Menu) = false

        // Only the delete item is handled; any other item returns false, leaving it unconsumed.
        override fun onActionItemClicked(mode: android.view.ActionMode, menuItem: MenuItem) =
                when (menuItem.itemId) {

                    R.id.action_delete -> {
                        Timber.d("selected ids chats ${adapter.getSelectedIds()}")
                        showDeleteDialog(adapter.getSelectedIds())
                        true
                    }
                    else -> false
                }


        // The second line is pluralized by the number of selected ids; cancel does nothing, and
        // delete runs deleteSelected.
        private fun showDeleteDialog(selected: List<String>?) {
            ContactBulkGenericDialog.Builder(this@MessageListActivity)
                    .setImageType(ContactBulkGenericDialog.ImageType.NON)
                    .setTextLine1(R.string.chat_bulk_delete_warning_first_line)
                    .setTextLine2Text(resources.getQuantityString(R.plurals.chat_bulk_messages_delete_warning_second_line, selected!!.size))
                    .setButton1(android.R.string.cancel, this@MessageListActivity::noOpDelete)
                    .setButton3(R.string.contact_bulk_delete_dialog_delete_button) { deleteSelected(this@MessageListActivity, selected, it) }
                    .build()
                    .show()
        }

        // Deletion runs on the io scheduler, and the mode is finished on the main thread once it
        // completes; failures are only logged.
        private fun deleteSelected(activity: MessageListActivity, selected: List<String>, dialog: View) {
            activity.viewModel.deleteMessages(selected)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        finishActionMode(activity)
                    }, { error -> Timber.e("deleteMessages " + error.describeThrowable()) })
            // The adapter's selection is cleared right after subscribing, without waiting for the
            // delete to finish.
            activity.adapter.selectedMessages.clear()
        }

        private fun finishActionMode(activity: MessageListActivity) {
            // The action mode may already have ended when the delete completes.
            activity.actionMode?.finish()
        }

        // Resets both the adapter's own and its static multi-select flag, clears the selection,
        // and nulls actionMode so a later START_ACTION_MODE event can open a fresh mode.
        override fun onDestroyActionMode(mode: android.view.ActionMode) {

            Timber.d("In on destroy of action mode")

            adapter.multiSelectMode = false
            MessageListAdapter.setMultiSelectActive(false)
            adapter.selectedMessages.clear()
            actionMode = null
            adapter.notifyMessagesChanged()
            // Disposes the selected-count subscription made in onCreateActionMode, so an old menu
            // item is no longer updated.
            disposables.clear()
        }
    }


    /**
     * Returned as this view's permission-request stream; onAudioPermissionGranted pushes an empty
     * string into it.
     */
    private val inputSubject: PublishSubject<String> = PublishSubject.create()
    private val disposables = CompositeDisposable()
    override fun getDisposables() = disposables

    /**
     * Asks for the audio permission through requestAudioPermission.
     */
    fun onBindViewHolderVisibility() {
        requestAudioPermission()
    }


    /**
     * When a rationale is due, the dialog is shown first and the pending request only continues
     * once the user confirms.
     */
    @OnShowRationale(Manifest.permission.RECORD_AUDIO)
    fun onRecordAudioGranted(request: PermissionRequest) {

        permissionManager.showPermissionRationaleDialog(this) {
            request.proceed()
        }
    }

    /**
     * With the permission permanently denied, handling is left to exitIfRepeatedDenial.
     */
    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    fun onRecordAudioDenied() {
        permissionManager.exitIfRepeatedDenial()
    }


    override fun getPermissionRequests(): PublishSubject<String> {
        return inputSubject
    }

    /**
     * The view model's sendRequests subject doubles as the command stream here, and startCall also
     * hands it to the call placer.
     */
    override fun getPermissionCommands(): PublishSubject<Pair<String, () -> Unit>> {
        return viewModel.sendRequests
    }

    /**
     * Runs once RECORD_AUDIO is held and signals this through getPermissionRequests.
     */
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    override fun onAudioPermissionGranted() {
        getPermissionRequests().onNext("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stored before the adapter is attached, since the adapter reaches this screen through
        // getInstance.
        instance = java.lang.ref.WeakReference(this)

        val viewBinding = DataBindingUtil.setContentView<MessagesListActivityBinding>(this, R.layout.messages_list_activity)
        viewBinding.viewModel = viewModel
        setSupportActionBar(viewBinding.toolbar)
        val did = viewModel.did
        Timber.d("Selected Id is ${did}")
        viewBinding.messageList.adapter = adapter
        val layoutManager = LinearLayoutManager(this)
        // Blocks the main thread until the count for this DID arrives; a positive value n scrolls
        // to position n - 1, so 3 scrolls to index 2.
        val index = unreadCountInteractor.execute(did).blockingGet().toInt()

        // The list is laid out from the bottom, so a conversation opens at its newest messages.
        layoutManager.stackFromEnd = true

        viewBinding.messageList.layoutManager = layoutManager
        if (index > 0)
            viewBinding.messageList.layoutManager?.smoothScrollToPosition(viewBinding.messageList, null, index - 1)
        viewBinding.messageList.addItemDecoration(StickyHeaderDecoration(adapter))
        // editText must be assigned before the watcher is attached, because the watcher writes to
        // it when it trims text.
        editText = viewBinding.messageText
        viewBinding.messageText.addTextChangedListener(textWatcher)
        // Every emission replaces the adapter's list, cancels the conversation's notification and
        // marks unread messages read.
        viewModel.messageList.toLiveData().observe(this) { messages -> onMessagesLoaded(messages) }
        // Registering the view model as a lifecycle observer lets it react to this screen's
        // lifecycle events.
        lifecycle.addObserver(viewModel)
        setUpPermissionFlow()
        analytics.trackScreen("conversation")
        // Adapter events can start the action mode, and ENTER_ITEM from the text watcher ends it.
        adapter.actionEvents.observe(this) { event -> onActionModeEvent(event) }
        viewModel.contactInfo.observe(this) { event -> onEnterItemEvent(event) }
        // A true value opens the emergency SMS confirmation; false is ignored.
        viewModel.voicemailWarning.observe(this) { state -> onEmergencyToggle(state) }

        // Mirrors the adapter's selection count into the action mode title, for example "3
        // Selected"; when the count drops to zero the title is cleared and the mode is finished.
        adapter.getSelectedCountSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(
                { selectedCount ->
                    selectedCountText = selectedCount.toString()
                    actionMode?.let { if (Integer.parseInt(selectedCountText!!) > 0) {
                        actionMode!!.title = "$selectedCountText Selected"
                        Timber.d("Setting title coun tof action mode")
                    } else {
                        actionMode!!.title = ""
                        actionMode!!.finish()
                    } }
                },
                { error -> Timber.e("checkedItemCountSubject " + error.describeThrowable()) })
                .addTo(disposables)

        // Losing the SIP credentials resets the dialer view model and opens sign-in.
        viewModel.subjectLiveData.observe(this) { openSignIn() }

        // The observer only logs when showSmsPrompt emits.
        viewModel.showSmsPrompt.observe(this) {
            Timber.d("In MessageListActivity")
            it
        }

    }

    /**
     * Delete-conversation visibility follows selectedItemCount, and add-to-contacts follows
     * contactNotSaved.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.chat_screen_menu_item, menu)

        val addToContactsMenuItem = menu.findItem(R.id.addToContacts)
        val deleteConversation = menu.findItem(R.id.clearConversation)
        deleteConversation.isVisible = selectedItemCount.get() != 0
        // The menu is re-created on each invalidation, so earlier observers, bound to stale menu
        // items, are removed before a new one is added.
        viewModel.contactNotSaved.removeObservers(this)
        viewModel.contactNotSaved.observe(this) { notSaved -> addToContactsMenuItem.isVisible = notSaved }

        return true
    }

    /**
     * The view model is bound to the original intent's DID, so a new intent finishes this screen
     * and starts a fresh one with the new extras.
     */
    override fun onNewIntent(intent: Intent?) {
        finish()
        startActivity(intent)
        super.onNewIntent(intent)
    }

    /**
     * Handled items return true; anything else goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.addToContacts -> showAddContactDialog(viewModel.did)
            R.id.callContact -> startCall()
            R.id.clearConversation -> { Timber.d("clear conversation clicked"); showClearConversationDialog(viewModel.did) }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Dismisses the shared progress dialog that startCall showed and clears the in-progress flag,
     * so the next call can show it again.
     */
    override fun onPause() {
        super.onPause()
        if (DialerViewModel.isCallInProgress) {
            DialerViewModel.isCallInProgress = false
            DialerViewModel.progressDialog.dismiss()
        }
    }

    /**
     * Detaches from the static counter so it no longer invalidates this instance's menu.
     */
    override fun onDestroy() {
        selectedItemCount.removeOnPropertyChangedCallback(menuRefreshCallback)
        super.onDestroy()
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.clearConversation)?.isVisible = selectedItemCount.get() != 0
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * After the framework handles the result, it is forwarded to onAudioPermissionResult.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onAudioPermissionResult(requestCode, grantResults)
    }

    /**
     * Device contacts are refreshed on every resume on the io scheduler, after which the view
     * model's contact name is updated.
     */
    override fun onResume() {
        super.onResume()
        contactsInteractor.execute().subscribeOn(Schedulers.io()).subscribe({ refreshDeviceContacts() }, { Timber.e(it) }).addTo(disposables)
    }

    /** The clear-conversation item shows while the conversation holds messages. */
    fun updateMessageCount(count: Int) {
        selectedItemCount.set(count)
    }

    private fun onEmergencyToggle(state: Boolean) {
        if (state) {
            showEmergencyDialog()
        }
    }

    /**
     * The blocking progress dialog is created only when no call is flagged, but createCall runs
     * either way.
     */
    private fun startCall() {
        if (!DialerViewModel.isCallInProgress) {
            DialerViewModel.progressDialog = ProgressDialog(this, R.style.AppTheme_Dialog_DayNight)
            DialerViewModel.progressDialog.setMessage("Call is on progress")
            DialerViewModel.progressDialog.setTitle("Wait!")
            DialerViewModel.progressDialog.isIndeterminate = false
            DialerViewModel.progressDialog.setCancelable(false)
            DialerViewModel.progressDialog.show()
            DialerViewModel.isCallInProgress = true
        }

        callHandler.createCall(viewModel.did, this, viewModel.sendRequests)
        analytics.trackEvent("outgoing_calls", AnalyticsEvent.CALL, "conversation")
    }

    /**
     * Cancel does nothing; the send button hands the draft to the system SMS app.
     */
    private fun showEmergencyDialog() {
        ContactBulkGenericDialog.Builder(this)
                .setImageType(ContactBulkGenericDialog.ImageType.NON)
                .setTextLine1Text(getString(R.string.trying_to_send_emergency_sms))
                .setTextLine2Text(getString(R.string.this_will_use_your_mobile_network))
                .setButton2(android.R.string.cancel, this::noOpEmergency)
                .setButton3Text(getString(R.string.send_emergency_message)) { sendEmergencySms(this, it) }
                .build()
                .show()
    }

    /**
     * The device button opens the system contact editor, and the remote button opens the app's own
     * contact editor.
     */
    private fun showAddContactDialog(number: String) {
        val builder = SingleSelectDialog.Builder(this)
        builder.setLayout(R.layout.add_contact_type_dialog)
        builder.addButtonListener(R.id.chooseDeviceContactButton) { chooseDeviceContact(number, this@MessageListActivity, it) }
        builder.addButtonListener(R.id.chooseRemoteContactButton) { chooseRemoteContact(this@MessageListActivity, number, it) }
        builder.build().show()
    }

    /**
     * The delete button clears the whole conversation for this DID; cancel does nothing.
     */
    private fun showClearConversationDialog(did: String) {
        ContactBulkGenericDialog.Builder(this)
                .setImageType(ContactBulkGenericDialog.ImageType.NON)
                .setTextLine1(R.string.chat_bulk_delete_warning_first_line)
                .setTextLine2(R.string.this_conversation)
                .setButton1(android.R.string.cancel, this::noOpView)
                .setButton3(R.string.contact_bulk_delete_dialog_delete_button) { clearConversation(this@MessageListActivity, did, it) }
                .build()
                .show()
    }

    /**
     * Deletion runs on the io scheduler, and on success the main screen opens at the SMS tab;
     * errors are only logged.
     */
    private fun clearConversation(activity: MessageListActivity, did: String, dialog: View) {
        activity.viewModel.deleteConversation(did)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onConversationCleared(activity)
                }, { error -> Timber.e("deleteConversation " + error.describeThrowable()) })
    }

    private fun onConversationCleared(activity: MessageListActivity) {
        Timber.d("Done deleting near ")
        MainActivity.start(activity, MainActivity.Tab.SMS)
    }

    /**
     * The system insert-contact screen opens with the number prefilled; the extra asks it to close
     * once saving completes.
     */
    private fun chooseDeviceContact(number: String, activity: MessageListActivity, dialog: View) {
        Timber.d("Choose Device contact")
        val intent = Intent(ContactsContract.Intents.Insert.ACTION)
        intent.type = ContactsContract.Contacts.CONTENT_TYPE
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, number)
        intent.putExtra("finishActivityOnSaveCompleted", true)
        activity.startActivity(intent)
    }

    private fun chooseRemoteContact(activity: MessageListActivity, number: String, dialog: View) {
        Timber.d("Choose Remote contact")
        // The double-bang throws if remoteAcceptClicked holds null; true opens the editor, and
        // false shows a toast asking for the contacts permission.
        val value = activity.viewModel.remoteAcceptClicked.get()!!
        if(value) {
            EditContactActivity.open(activity, number)
        }
        else
        {
            Toast.makeText(activity, activity.getString(R.string.grant_mj_contacts_permission), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The system SMS app opens addressed to the fixed number in the smsto URI, with the current
     * draft text as the body.
     */
    private fun sendEmergencySms(activity: MessageListActivity, dialog: View) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.putExtra("address", "911")
        intent.putExtra("sms_body", activity.viewModel.draftText.get())
        intent.data = Uri.parse("smsto:911")
        activity.startActivity(intent)
    }

    /**
     * The dialer view model is scoped to this activity; its selection is cleared before the
     * sign-in screen opens.
     */
    private fun openSignIn() {
        getViewModel<DialerViewModel>().onClickClearSelected(null)
        SignInActivity.open(this)
    }

    /**
     * A null list reaches the adapter as an empty list; only a non-empty list triggers marking
     * messages read.
     */
    private fun onMessagesLoaded(messages: List<ShortMessageUiModel>?) {

        // The notification is found by the "sms" tag and the hash code of the formatted DID, so
        // only this conversation's notification is cancelled.
        eventTracker.cancelByTagAndId("sms", PhoneFormatter.formatPhoneNumber(viewModel.did).hashCode())
        val messagesList = messages ?: emptyList()
        adapter.setMessages(messagesList)
        updateFirstUnreadId(viewModel, messagesList)
        if (messages!!.isNotEmpty())
            markMessagesRead(messages)

    }

    /**
     * Each unread message becomes one execute(id, true) call on the io scheduler, and read ones
     * complete at once; flatMapCompletable runs them concurrently, and the first error is logged.
     */
    private fun markMessagesRead(messages: List<ShortMessageUiModel>) {
        io.reactivex.Observable.fromIterable(messages)
                .flatMapCompletable { if (!it.isRead) messageInteractor.execute(it.id, true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                else Completable.complete() }
                .subscribe({ }, { Timber.e("marking messages to read failed${it.printStackTrace()}") })
    }


    /**
     * Hands the view model the outsideDid of the first unread message in list order, or null when
     * every message is read.
     */
    private fun updateFirstUnreadId(mvm: MessageListViewModel, messages: List<ShortMessageUiModel>) {

        mvm.updateMessages(messages.firstOrNull { !it.isRead }?.outsideDid)

    }

    /**
     * A mode is started only when none is open, so repeated START_ACTION_MODE events do not stack
     * modes.
     */
    private fun onActionModeEvent(event: Pair<ChatListEvent, Any?>) {
        if (event.first == ChatListEvent.START_ACTION_MODE) {
            if (actionMode == null) {
                Timber.d("action mode starting")
                actionMode = startActionMode(actionModeCallback)
            }
        }
    }

    private fun onEnterItemEvent(event: Pair<ChatListEvent, Any?>) {
        if (event.first == ChatListEvent.ENTER_ITEM && actionMode != null) {
            actionMode?.finish()
        }
    }

    /**
     * Empty click handlers used as the cancel actions of the dialogs.
     */
    private fun noOpView(dialog: View) {
    }

    private fun noOpDelete(dialog: View) {
    }

    private fun noOpEmergency(dialog: View) {
    }


    private fun refreshDeviceContacts() {
        Timber.d("Device contacts refresh executed")
        viewModel.updateContactName()
    }

    /**
     * Flips smsEnabled in the UI, locks the switch and shows progress while the use case runs with
     * true; success continues to reprovisionSms, and failure shows the error and turns the switch
     * off and back on for input.
     */
    private fun onSmsToggleClicked(view: View) {
        val smsEnabled = viewModel.smsSettings.smsEnabled
        smsEnabled.set(!viewModel.smsSettings.smsEnabled.get()!!)
        viewModel.smsSettings.switchEnabled.set(false)
        viewModel.provisioningInProgress.set(true)
        smsEnableUseCase.execute(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ reprovisionSms() }, {
                    Timber.e("failed MessageList")
                    viewModel.smsSettings.errorVisible.set(true)
                    viewModel.smsSettings.smsEnabled.set(false)
                    viewModel.smsSettings.switchEnabled.set(true)
                })
                .addTo(disposables)
    }

    /**
     * Clears the error and warning, then refreshes the token on the io scheduler; success
     * continues to onSmsReprovisioned.
     */
    private fun reprovisionSms() {
        viewModel.smsSettings.errorVisible.set(false)
        viewModel.smsSettings.warningVisible.set(false)
        authInteractor.execute(null)
                .subscribeOn(Schedulers.io())
                .subscribe({ onSmsReprovisioned(it) }, {
                    Timber.d("isYesClickedObserver re-provision failure")
                    // On failure the retry timer is armed for 360 seconds, which equals the 360000
                    // milliseconds set on the line above.
                    SmsRetryTimer.setActive(true)
                    SmsRetryTimer.setDelayMillis(360000)
                    SmsRetryTimer.setDelaySeconds(360)
                    // The SMS tab opens only when the screen was started with EXTRA_SELECT_SMS_TAB
                    // true; the screen finishes either way.
                    if (intent.getBooleanExtra(EXTRA_SELECT_SMS_TAB, false)) {
                        MainActivity.start(this, MainActivity.Tab.SMS)
                    }
                    viewModel.provisioningInProgress.set(false)
                    finish()
                })
                .addTo(disposables)
    }

    /**
     * Marks SMS as provisioned, then loads account details and observes them on the main thread;
     * both outcomes open the SMS tab if requested and finish the screen.
     */
    private fun onSmsReprovisioned(result: String) {
        viewModel.smsSettings.provisioned.set(true)
        smsHelper.getAccountDetails()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ accountData ->
                    Timber.d("MJSMS: isYesClickedObserver after re-provision waitSeconds: ${accountData.waitSeconds}")
                    // A positive waitSeconds arms the retry timer for that long; for example, 30
                    // gives 30000 milliseconds, and zero or less leaves the timer untouched.
                    if (accountData.waitSeconds > 0) {
                        SmsRetryTimer.setActive(true)
                        SmsRetryTimer.setDelayMillis(accountData.waitSeconds * 1000)
                        SmsRetryTimer.setDelaySeconds(accountData.waitSeconds)
                    }
                    if (intent.getBooleanExtra(EXTRA_SELECT_SMS_TAB, false)) {
                        MainActivity.start(this, MainActivity.Tab.SMS)
                    }
                    viewModel.smsSettings.updateAccountData(accountData)
                    viewModel.provisioningInProgress.set(false)
                    finish()
                }, { error ->
                    Timber.e("trackAccountDataUseCase error: " + error.describeThrowable())
                    // Failing to load account details arms the same 360-second timer as a failed
                    // token refresh.
                    SmsRetryTimer.setActive(true)
                    SmsRetryTimer.setDelayMillis(360000)
                    SmsRetryTimer.setDelaySeconds(360)
                    if (intent.getBooleanExtra(EXTRA_SELECT_SMS_TAB, false)) {
                        MainActivity.start(this, MainActivity.Tab.SMS)
                    }
                    viewModel.provisioningInProgress.set(false)
                    finish()
                })
                .addTo(disposables)
        // Logged right after subscribing, before the account details have arrived.
        Timber.d("isYesClickedObserver re-provision success")
    }
}
