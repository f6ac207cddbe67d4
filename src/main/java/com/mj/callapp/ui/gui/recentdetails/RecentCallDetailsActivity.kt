/*
 * Shows one grouped call-log entry and lets the user call or message its number, save it as a
 * contact, or block and unblock it. The companion open function wraps the entry with Parceler into
 * the intent. onCreate unwraps it, binds it to RecentCallDetailsViewModel and the data-binding
 * layout, and lists its calls newest first. Block state lives in the observable buttonText and
 * blockedState fields. They are seeded from RecentsTabFragment.blockedNumbers and flipped after
 * the block or unblock use case succeeds, and that shared list is then reloaded. RECORD_AUDIO is
 * requested through PermissionsDispatcher annotations, and a grant reaches the permission flow
 * through actionSubject.
 */
package com.mj.callapp.ui.gui.recentdetails

import android.Manifest
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.provider.ContactsContract
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import blocking.BlockNumberUseCase
import blocking.BlockRepository
import blocking.BlockedListUseCase
import blocking.CallBlockRepository
import app.calls.usecase.ClearUnreadCallsUseCase
import app.calls.usecase.SetNumberBlockedUseCase
import com.ralretra.mobile.R
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.ContactNameFormatter
import com.mj.callapp.MainApplication
import com.mj.callapp.addTo
import com.mj.callapp.databinding.RecentCallDetailsActivityBinding
import com.mj.callapp.domain.interactor.contacts.RefreshDeviceContacts
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.contacts.edit.EditContactActivity
import com.mj.callapp.ui.gui.dialer.DialerViewModel
import com.mj.callapp.ui.gui.main.PermissionFlowView
import com.mj.callapp.ui.gui.recenthistory.BlockListActivity
import com.mj.callapp.ui.gui.recents.RecentsTabFragment
import com.mj.callapp.ui.gui.settings.SettingsActivity
import com.mj.callapp.ui.model.GroupedCallLogEntryUiModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.utils.PermissionDialogHelper
import com.mj.callapp.ui.view.MJDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels
import phone.PhoneFormatter
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions
import api.FeatureToggleApi
import app.sip.BlockedNumber
import calllog.KeyValueStore
import timber.log.Timber

/**
 * PermissionsDispatcher processes this class for the RECORD_AUDIO handlers annotated below; the
 * permission flow reads requests and commands through the PermissionFlowView getters.
 */
@RuntimePermissions
class RecentCallDetailsActivity : BaseActivity(), PermissionFlowView {

    /** Name/value pairs for the expected intent data. */
    companion object {
        private const val CODE_FEATURE_DISABLED = "451"
        private const val CODE_BLOCK_LIMIT_REACHED = "452"

        /**
         * Intent key under which open stores the Parceler-wrapped entry and onCreate reads it
         * back; both sides must use this same key.
         */
        const val EXTRA_GROUPED = "grouped"

        private const val BLOCK_TYPE_ALL = "all"

        /**
         * Only entry point that fills EXTRA_GROUPED, so the activity should be started through
         * here; onCreate assumes the extra is present.
         */
        fun open(ctx: Context, groupedCallLogEntryUiModel: GroupedCallLogEntryUiModel) {
            Timber.d("open()")
            val intent = Intent(ctx, RecentCallDetailsActivity::class.java)
            intent.putExtra(
                EXTRA_GROUPED,
                Parcels.wrap(
                    groupedCallLogEntryUiModel
                )
            )
            ctx.startActivity(intent)
        }
    }

    private val permissionManager: PermissionDialogHelper by inject()
    private val refreshDeviceContactsUseCase: RefreshDeviceContacts by inject()
    /**
     * Feature toggle used here as the stored "anonymous callers blocked" flag: the anonymous
     * dialog reads it and the block or unblock success handlers write it.
     */
    private val anonymousBlockStore: FeatureToggleApi by inject()

    private val disposables = CompositeDisposable()
    override fun getDisposables() = disposables
    /**
     * Emits when RECORD_AUDIO is granted; the permission flow receives it through
     * getPermissionRequests.
     */
    private val actionSubject: PublishSubject<String> = PublishSubject.create()
    override fun getPermissionRequests() = actionSubject
    /**
     * Call requests from the view model act as the commands that start the permission flow.
     */
    override fun getPermissionCommands() = viewModel.callRequests

    private val viewModel: RecentCallDetailsViewModel by viewModel()
    private lateinit var phoneNumber: String
    private lateinit var binding: RecentCallDetailsActivityBinding
    /**
     * Bound to the layout; it holds either the block_number or the unblock_number label, and
     * blockOrUnblockNumber reads the shown label to choose which action to run.
     */
    val buttonText = ObservableField("")
    /**
     * True while the number is treated as blocked; it is always set together with buttonText so
     * the label and state stay in step.
     */
    val blockedState = ObservableField(false)
    private val blockNumberUseCase: BlockNumberUseCase by inject()
    private val unblockNumberUseCase: BlockRepository by inject()
    private val blockedListUseCase: BlockedListUseCase by inject()
    private val callLogUseCase: CallBlockRepository by inject()
    private val callBlockStatusUpdater: SetNumberBlockedUseCase by inject()
    private val blockedNumbersRepository: ClearUnreadCallsUseCase by inject()
    private val preferenceStore: KeyValueStore by inject()
    private val analyticsTracker: AnalyticsTracker by inject()

    /**
     * Called when activity is created.
     *
     * @param bundle caller provided current bundle state, that is null when created the first time.
     */
    @SuppressLint("CheckResult")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The extra is assumed to be set by open; without it, unwrapping yields nothing and the
        // model access that follows fails.
        val model =
            Parcels.unwrap<GroupedCallLogEntryUiModel>(intent.getParcelableExtra<Parcelable>(EXTRA_GROUPED))
        phoneNumber = model.number

        binding = DataBindingUtil.setContentView(this, R.layout.recent_call_details_activity)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // Calls the base back handling directly, so the toolbar arrow behaves like the system back
        // button.
        binding.toolbar.setNavigationOnClickListener { super.onBackPressed() }

        binding.setRecentCallDetailsViewModel(viewModel)
        binding.setActivity(this)
        // Must run before the caption is built, because isRemote below is read from the view
        // model.
        viewModel.setNumber(this, model.number)

        val calls = model.calls
        // Sorts in place in descending date order, so newest calls come first; for example dates
        // 10, 30 and 20 are shown as 30, 20 and 10. Lists of zero or one call are left as they
        // are.
        if (calls.size > 1) {
            calls.sortWith(Comparator { o1, o2 -> compareValues(o2.date, o1.date) })
        }
        binding.recyclerView.adapter = CallLogAdapter(calls)

        // For remote entries the caption includes the app name, passed to ContactNameFormatter
        // with the accent colour so the name can be styled; otherwise a plain caption is used.
        val caption: CharSequence = if (viewModel.isRemote.get()) {
            val appName = getString(R.string.app_name)
            val primaryColor =
                ContextCompat.getColor(binding.recyclerView.context, R.color.colorAccent)
            val text =
                getString(R.string.recent_call_details_caption_with_app_name, appName)
            ContactNameFormatter.format(text, appName, primaryColor)
        } else {
            getString(R.string.recent_call_details_caption)
        }
        binding.nameText.text = caption

        setUpPermissionFlow()
        analyticsTracker.trackScreen("call_log_entry_details")

        // Runs last, so the first label reflects whatever blocked list RecentsTabFragment already
        // holds when the screen opens.
        updateBlockButtonState()
    }

    /**
     * The flow's grant callback starts the runtime permission request; the actual grant arrives in
     * onAudioPermissionGranted2.
     */
    override fun onAudioPermissionGranted() {
        requestRecordAudioPermission()
    }

    /**
     * Runs only once RECORD_AUDIO is held, and pushes an empty string to actionSubject to tell the
     * permission flow it may continue.
     */
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    fun onAudioPermissionGranted2() {
        getPermissionRequests().onNext("")
    }

    /**
     * Shows a rationale first; request.proceed() re-issues the system permission prompt only if
     * the user accepts the dialog.
     */
    @OnShowRationale(Manifest.permission.RECORD_AUDIO)
    fun requestAudioPermission(request: PermissionRequest) {
        permissionManager.showPermissionRationaleDialog(this) { request.proceed() }
    }

    /**
     * When the user has chosen never to ask again, the prompt cannot be shown, so the helper's
     * dialog with a settings route is shown instead.
     */
    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    fun onAudioPermissionDenied() {
        permissionManager.showPermissionRationaleWithSettings(this)
    }

    override fun onPause() {
        super.onPause()
        // Clears the shared in-call flag and closes DialerViewModel's static progress dialog so it
        // does not stay on screen after the user leaves.
        if (DialerViewModel.isCallInProgress) {
            DialerViewModel.isCallInProgress = false
            DialerViewModel.progressDialog.dismiss()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the PermissionsDispatcher overload, which calls the annotated
        // RECORD_AUDIO handlers above.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so a contact added in another app shows up on return; the refresh
        // runs on the io scheduler and errors are only logged.
        refreshDeviceContactsUseCase
            .execute()
            .subscribeOn(Schedulers.io())
            .subscribe(
                { refreshDeviceContacts() },
                { e -> Timber.e(e) }
            ).addTo(disposables)
    }

    private fun refreshDeviceContacts() {
        Timber.d("Device contacts refresh executed")
        // Looks the contact up again by this entry's number so the view model picks up any newly
        // saved name.
        viewModel.loadContactByNumber(phoneNumber)
    }

    fun onClickFabAddDeviceContact(view: View) {
        Timber.d("onClickFabAddDeviceContact")
        val intent = Intent(Intent.ACTION_INSERT)
        intent.type = ContactsContract.Contacts.CONTENT_TYPE
        // Asks the contacts app to return here after the new contact is saved, instead of staying
        // on the saved contact.
        intent.putExtra("finishActivityOnSaveCompleted", true)
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber)
        view.context.startActivity(intent)
        // Collapses the floating action menu so it is closed when the user comes back.
        binding.actionMenu.collapse()
        analyticsTracker.trackEvent(
            "create_new_contact",
            AnalyticsEvent.CONTACT,
            "call_log_entry_details"
        )
    }

    fun onClickFabAddRemoteContact(view: View) {
        EditContactActivity.open(view.context, phoneNumber)
        binding.actionMenu.collapse()
        analyticsTracker.trackEvent(
            "create_new_contact",
            AnalyticsEvent.CONTACT,
            "call_log_entry_details"
        )
    }

    fun onClickCallToNumber(view: View) {
        // The anonymous label is compared without case. If displayName holds null, Kotlin's
        // nullable equals returns false and the call is still placed.
        if (viewModel.displayName.get().equals(
                getString(R.string.text_anonymous),
                ignoreCase = true
            )
        ) {
            Toast.makeText(this, getString(R.string.invalid_recepient), Toast.LENGTH_LONG).show()
        } else {
            viewModel.makeCall(this)
            analyticsTracker.trackEvent(
                "outgoing_call",
                AnalyticsEvent.CALL,
                "call_log_entry_details"
            )
        }
    }

    fun onClickSmsToNumber(view: View) {
        // Uses the same anonymous check as onClickCallToNumber, so anonymous entries can be
        // neither called nor messaged.
        if (viewModel.displayName.get().equals(
                getString(R.string.text_anonymous),
                ignoreCase = true
            )
        ) {
            Toast.makeText(
                this,
                getString(R.string.invalid_recepient),
                Toast.LENGTH_LONG
            ).show()
        } else {
            viewModel.startConversation(view)
            analyticsTracker.trackEvent("outgoing_sms", AnalyticsEvent.SMS, "call_log_entry_details")
        }
    }

    @SuppressLint("CheckResult")
    fun onClickBlockNumber(view: View) {
        // Block and unblock need the network, so nothing is sent while offline; only a toast is
        // shown.
        if (!MainApplication.isNetworkAvailable(view.context)) {
            Toast.makeText(view.context, R.string.no_connection, Toast.LENGTH_LONG).show()
            Timber.d("No internet, onClickBlockNumber")
        } else {
            // Here the raw phoneNumber is checked, not displayName; an entry stored as the
            // anonymous label needs a confirmation dialog first.
            if (
                phoneNumber.equals(getString(R.string.text_anonymous), ignoreCase = true)
            ) {
                showAnonymousBlockDialog()
            } else {
                blockOrUnblockNumber(false)
            }
        }


    }

    private fun showAnonymousBlockDialog() {
        // If the anonymous flag is already on, the dialog offers to unblock, otherwise to block;
        // both confirm through the same blockOrUnblockNumber path.
        val string = when {
            anonymousBlockStore.isFeatureEnabled() -> {
                getString(R.string.anonymous_dailouge_unblock_title)
            }
            else -> getString(R.string.anonymous_dailouge_block_title)
        }

        val dialog = MJDialog.Builder(this)
            .setSecondLine(string)
            .setButton1(
                android.R.string.cancel,
                View.OnClickListener { v -> onAnonymousCancel(v) })
            .setButton3(
                android.R.string.yes,
                View.OnClickListener { v -> onBlockConfirmed(v) }
            ).build()

        // The dialog cannot be dismissed by tapping outside it, so the user must choose cancel,
        // which does nothing, or yes.
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun onAnonymousCancel(v: View) {}

    private fun onBlockConfirmed(v: View) {
        blockOrUnblockNumber(true)
    }

    @SuppressLint("CheckResult")
    private fun blockOrUnblockNumber(isAnonymousBlocked: Boolean) {
        // The dialog cannot be cancelled, so the user waits until the success or error handler
        // dismisses it.
        val progressDialog = ProgressDialog(this, R.style.AppTheme_Dialog_DayNight)
        progressDialog.setTitle("Wait!")
        progressDialog.isIndeterminate = false
        progressDialog.setCancelable(false)

        val blockedNumber = BlockedNumber()
        // Block requests send the normalized form; for example, if toDialDigits gives
        // "+15551234567", then "5551234567" is sent.
        blockedNumber.number =
            normalizePhoneNumber(PhoneFormatter.toDialDigits(viewModel.number.get().toString()))
        blockedNumber.option = "all"

        // The dialog is shown before the request starts, and each success and error branch below
        // dismisses it.
        progressDialog.show()

        // Chooses the action from the label on screen: if it reads block_number, the number is
        // blocked, otherwise it is unblocked. The label must therefore stay in step with
        // buttonText.
        if (findViewById<AppCompatTextView>(com.mj.callapp.R.id.mja_block_text)!!.text.toString().equals(
                getString(R.string.block_number),
                ignoreCase = true
            )
        ) {
            progressDialog.setMessage(getString(R.string.number_blocking))
            // Results come back on the main thread because the handlers update bound fields and
            // dialogs. Any error only dismisses the progress dialog and shows a generic message,
            // so the label stays unchanged.
            blockNumberUseCase.execute(blockedNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onBlockSuccess(progressDialog, blockedNumber) },
                    { e ->
                        progressDialog.dismiss()
                        Timber.d("mjB block number error " + e)
                        showMessageDialog(getString(R.string.something_went_wrong))
                    }
                )
        } else {
            progressDialog.setMessage(getString(R.string.number_unblocking))
            // The unblock path normalizes with normalizeBlockedNumber, which keeps the input as it
            // was when no "+" is found, whereas the block path uses normalizePhoneNumber.
            unblockNumberUseCase.execute(normalizeBlockedNumber(PhoneFormatter.toDialDigits(viewModel.number.get().toString())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onUnblockSuccess(progressDialog, blockedNumber) },
                    { e ->
                        progressDialog.dismiss()
                        Timber.d("mjB Unblock number error " + e)
                        showMessageDialog(getString(R.string.something_went_wrong))
                    }
                )
        }
    }

    private fun onBlockSuccess(progressDialog: ProgressDialog, blockedNumber: BlockedNumber) {
        // Sets the label first: the next tap reads it to decide to unblock.
        buttonText.set(getString(R.string.unblock_number))
        blockedState.set(true)
        Timber.d(getString(R.string.successfully_blocked))
        progressDialog.dismiss()
        // Only the entry whose number equals R.string.text_anonymous, ignoring case, changes the
        // anonymous flag. Other numbers leave it as it was.
        if (phoneNumber.equals(getString(R.string.text_anonymous), ignoreCase = true)) {
            anonymousBlockStore.setFeatureEnabled(true).subscribe()
            Timber.d("anonymous mjB block status " + anonymousBlockStore.isFeatureEnabled())
        }

        // Reloads the shared blocked list so isNumberBlocked, on this screen and elsewhere, sees
        // the new entry.
        RecentsTabFragment.instance().loadBlockedNumbers()
    }

    private fun onUnblockSuccess(progressDialog: ProgressDialog, blockedNumber: BlockedNumber) {
        // Sets the label back to block_number so the next tap blocks again.
        buttonText.set(getString(R.string.block_number))
        blockedState.set(false)
        Timber.d(getString(R.string.successfully_unblocked))
        progressDialog.dismiss()

        // Only the anonymous entry clears the anonymous flag; the write is started without waiting
        // for it to finish.
        if (phoneNumber.equals(getString(R.string.text_anonymous), ignoreCase = true)) {
            anonymousBlockStore.setFeatureEnabled(false).subscribe()
            Timber.d("anonymous mjB unblock status " + anonymousBlockStore.isFeatureEnabled())
        }

        // Reloads the shared blocked list so the removed number no longer counts as blocked.
        RecentsTabFragment.instance().loadBlockedNumbers()
    }

    private fun showMessageDialog(messsgae: String) {

        // Single OK button with a no-op handler; the dialog only closes through that button, as it
        // is not cancellable.
        val dialog = MJDialog.Builder(this)
            .setSecondLine(messsgae)
            .setButton2(
                R.string.ok,
                View.OnClickListener { v -> onOkClick(v) }
            ).build()

        dialog.setCancelable(false)
        dialog.show()
    }

    private fun showBlockErrorDialog(code: String, number: String, isBlocked: Boolean) {

        when (code) {
            CODE_FEATURE_DISABLED -> {
                val emsg = when {
                    isBlocked -> number + " " + getString(R.string.enable_block_feature)
                    else -> number + " " + getString(R.string.unblocked_title_when_block_feature_disabled)
                }
                val dialog = MJDialog.Builder(this)
                    .setSecondLine(emsg)
                    .setButton1(android.R.string.cancel, View.OnClickListener { v ->
                        onCancelBlockFeature(
                            v
                        )
                    })
                    .setButton3(
                        getString(R.string.goto_settings),
                        View.OnClickListener { v -> openSettings(v) }
                    ).build()

                dialog.setCancelable(false)
                dialog.show()

            }
            CODE_BLOCK_LIMIT_REACHED -> {
                val dialog = MJDialog.Builder(this)
                    .setSecondLine(getString(R.string.block_entries_reached))
                    .setButton1(
                        android.R.string.cancel,
                        View.OnClickListener { v -> onCancelBlockLimit(v) })
                    .setButton3(
                        getString(R.string.review_blocked_list),
                        View.OnClickListener { v -> openBlockList(v) }
                    ).build()

                dialog.setCancelable(false)
                dialog.show()
            }
            else -> {
                Timber.d(getString(R.string.something_went_wrong))
                Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    private fun onOkClick(v: View) {}

    private fun onCancelBlockFeature(v: View) {}

    /**
     * Opens the settings screen.
     */
    private fun openSettings(v: View) {
        // ActivityNotFoundException gets a toast; any other failure is only logged, so this click
        // never crashes the screen.
        try {
            SettingsActivity.start(this)
        } catch (exception: ActivityNotFoundException) {
            Toast.makeText(this, getString(R.string.no_apps_found), Toast.LENGTH_LONG).show()
        } catch (exception: Exception) {
            Timber.e("onClickNavDrawerSupport() failed with exception ${exception.message}")
        }
    }

    private fun onCancelBlockLimit(v: View) {}

    private fun openBlockList(v: View) {
        // Uses the same handling as openSettings: a toast for ActivityNotFoundException, and
        // logging for other exceptions.
        try {
            BlockListActivity.start(this)
        } catch (exception: ActivityNotFoundException) {
            Toast.makeText(this, getString(R.string.no_apps_found), Toast.LENGTH_LONG).show()
        } catch (exception: Exception) {
            Timber.e("onClickNavDrawerSupport() failed with exception ${exception.message}")
        }

    }

    /** Drops a leading "+1" and turns any other leading "+" into the "011" dialing prefix. */
    private fun normalizePhoneNumber(phoneNumber: String): String {
        // Examples: "+15551234567" gives "5551234567", "+447700900123" gives "011447700900123",
        // and "5551234567" is returned unchanged. Only the first "+" is replaced, and the result
        // is then trimmed.
        return when {
            phoneNumber.startsWith("+1") -> phoneNumber.substring(2)
            phoneNumber.startsWith("+") -> phoneNumber.replaceFirst("+", "011")
            else -> phoneNumber
        }.trim()
    }

    /** Like [normalizePhoneNumber], but formats the number first; without a "+" prefix the given number is kept. */
    private fun normalizeBlockedNumber(blockedNumber: String): String {
        // The prefix checks use the formatted form. For example, if it is "+15551234567", then
        // "5551234567" is returned; with no "+", the trimmed input is returned.
        val phoneNumber = PhoneFormatter.toDialDigits(blockedNumber)
        return when {
            phoneNumber.startsWith("+1") -> phoneNumber.substring(2)
            phoneNumber.startsWith("+") -> phoneNumber.replaceFirst("+", "011")
            else -> blockedNumber
        }.trim()
    }

    private fun showUnblockedState(progressDialog: ProgressDialog) {
        Timber.d(getString(R.string.successfully_blocked))
        progressDialog.dismiss()
        Timber.d("progress")
        blockedState.set(true)
        buttonText.set(getString(R.string.unblock_number))

        findViewById<AppCompatImageButton>(com.mj.callapp.R.id.mja_block_image)!!.setImageResource(R.drawable.unblock_call)

        callBlockStatusUpdater
            .execute(phoneNumber, "1")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { syncCallLogAfterBlock() },
                {
                    Timber.d("mJA Unable to update call block status in db $phoneNumber")
                }
            )
    }

    private fun syncCallLogAfterBlock() {
        Timber.d("mJA Call block status updated in db $phoneNumber")
        Timber.d("mJA setCallBlockedUseCase call log sync")
        blockedNumbersRepository
            .execute()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { logBlockSyncCompleted() },
                { Timber.d("setCallBlockedUseCase mJA block call log sync failed") }
            )
    }

    private fun logBlockSyncCompleted() {
        Timber.d("setCallBlockedUseCase mJA block call log sync")
    }

    private fun showBlockedState(progressDialog: ProgressDialog) {
        progressDialog.dismiss()
        buttonText.set(getString(R.string.block_number))
        findViewById<AppCompatImageButton>(com.mj.callapp.R.id.mja_block_image)!!.setImageResource(R.drawable.ic_block_black_24dp)
        Timber.d(getString(R.string.successfully_blocked))
        blockedState.set(false)

        callBlockStatusUpdater
            .execute(phoneNumber, "0")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { syncCallLogAfterUnblock() },
                {
                    Timber.d("Unable to update call mJA unblock status in db $phoneNumber")
                }
            )
    }

    private fun syncCallLogAfterUnblock() {
        Timber.d("mJA Call unblock status updated in db $phoneNumber")
        Timber.d("mJA setCallBlockedUseCase call log sync")
        blockedNumbersRepository
            .execute()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { logUnblockSyncCompleted() },
                { Timber.d("setCallBlockedUseCase mJA unblock call log sync failed") }
            )
    }

    private fun logUnblockSyncCompleted() {
        Timber.d("setCallBlockedUseCase mJA unblock call log sync")
    }

    private fun isNumberBlocked(phoneNumber: String): Boolean {
        // Linear scan of the shared list, comparing without case against this number in
        // normalizeBlockedNumber form, which is computed again on each pass. An empty list gives
        // false.
        for (item in RecentsTabFragment.blockedNumbers) {
            if (item.number.equals(normalizeBlockedNumber(phoneNumber), ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    private fun updateBlockButtonState() {
        // Keeps buttonText and blockedState in step: a number found in the list shows
        // unblock_number with true, any other shows block_number with false.
        if (isNumberBlocked(
                phoneNumber
            )
        ) {
            buttonText.set(getString(R.string.unblock_number))
            blockedState.set(true)
        } else {
            buttonText.set(getString(R.string.block_number))
            blockedState.set(false)
        }
    }
}
