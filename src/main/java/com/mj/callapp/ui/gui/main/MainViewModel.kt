/*
 * Keeps the main screen's drawer, banner and badge state as data-binding observables, filled by
 * three streams subscribed in init and by setters that the activity and tabs call. Account updates
 * go through putPersonalDataOnDrawer, which also caches the AccountData that the renewal and
 * support-link actions read later. Until the first update arrives, that cache is null and those
 * actions fall back to an empty id, empty text or the FAQ link. Renewal chains a billing
 * connection, the purchase history and a server receipt check, and separate handlers report each
 * outcome. Every subscription goes into one CompositeDisposable, which onCleared clears.
 */
package com.mj.callapp.ui.gui.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.sip.AccountData
import app.calls.usecase.GetMissedCallCountUseCase
import com.google.gson.Gson
import com.mj.callapp.BuildConfig
import com.mj.callapp.addTo
import com.mj.callapp.domain.interactor.authorization.GetSignUpParamsUseCase
import com.mj.callapp.domain.interactor.authorization.ObserveAccountDataUseCase
import com.mj.callapp.domain.interactor.authorization.SignOutUseCase
import com.mj.callapp.domain.interactor.authorization.VerifySignUpReceiptUseCase
import com.mj.callapp.domain.interactor.sip.RegisterSipInteractor
import com.mj.callapp.domain.interactor.voicemail.GetUnheardVoicemailCounterUseCase
import com.mj.callapp.ui.gui.settings.SettingsActivity
import com.mj.callapp.ui.gui.signin.ReceiptUtils
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.ralretra.mjreactiveplaybilling.model.ConnectionResult
import com.ralretra.mobile.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import phone.describeThrowable
import timber.log.Timber

/**
 * State of the main screen: the drawer (name, number, version, SIP state), the badges of the
 * recents, chats and voicemail tabs, the expiry banner and the SMS switch, and the drawer actions.
 * The observables are read by the main_activity, main_content, main_nav_drawer and tab badge
 * bindings under the names those bindings use.
 */
class MainViewModel(
    val accessSipRegistrationUseCase: RegisterSipInteractor,
    private val observeAccountData: ObserveAccountDataUseCase,
    private val missedCallCount: GetMissedCallCountUseCase,
    private val unheardVoicemailCount: GetUnheardVoicemailCounterUseCase,
    private val signOutUseCase: SignOutUseCase,
    private val purchaseService: ReactivePlayBilling,
    private val getSignUpParams: GetSignUpParamsUseCase,
    private val verifySignUpReceipt: VerifySignUpReceiptUseCase,
    private val gson: Gson
) : ViewModel() {

    /**
     * Holds every subscription this model starts, including the nested receipt check and sign-out,
     * so onCleared can stop them all at once.
     */
    private val disposables = CompositeDisposable()

    // main_content
    val isRefreshing = ObservableBoolean(true)
    val isTopLayoutHidden = ObservableBoolean(false)
    val isExpired = ObservableBoolean(false)
    val isEnabled = ObservableBoolean(true)
    /**
     * This is a nullable ObservableField rather than an ObservableBoolean, so onClickSmsToggle has
     * to treat a null value as off.
     */
    val isSmsToggleOn = ObservableField<Boolean>(false)
    private val addressError = ObservableBoolean(false)
    /**
     * Holds the subscription validity period while in-app purchase is enabled, and an empty string
     * otherwise, as set by putPersonalDataOnDrawer.
     */
    private val iapText = ObservableField<String>("")
    /**
     * True only while the subscription is expired and in-app purchase is off. expiryText resets it
     * to false.
     */
    private val standaloneExpiredBanner = ObservableBoolean(false)

    // main_nav_drawer
    val isSwitchChecked = ObservableField<Boolean>(true)
    val isNavDrawerVisible = ObservableBoolean(true)
    val navDrawerVisible = ObservableBoolean(false)
    /**
     * Set once from BuildConfig.VERSION_NAME and never changed in this class.
     */
    private val version = ObservableField<String>(BuildConfig.VERSION_NAME)
    private val title = ObservableField<String>("")
    /**
     * Holds the account's DID, or its number when the DID is blank. onClickCopyNumber copies this
     * value to the clipboard.
     */
    private val subscriptionType = ObservableField<String>("")
    /**
     * Set to the account's extension on each account update.
     */
    private val accountDataText = ObservableField<String>("")
    private val smsToggleText = ObservableField<String>("")
    private val sipState = ObservableField<String>("")

    // tab badges: recents (missed calls), chats (unread messages), voicemail (unheard)
    val isLoggingOut = ObservableInt(0)
    /**
     * Set only through setUnreadMessages and exposed to bindings as isAttached().
     */
    private val unreadMessages = ObservableInt(0)
    /**
     * Written from the unheard-voicemail stream in init and exposed to bindings as
     * purchaseEvent().
     */
    private val unheardVoicemails = ObservableInt(0)

    val pendingLiveData = MutableLiveData<AccountData>()
    val addressUpdatedEvent = MutableLiveData<String?>()
    val personalDataEvent = MutableLiveData<Boolean>()
    /**
     * Set to true when onClickLogout starts and back to false on both the success and failure
     * paths of sign-out.
     */
    private val loading = MutableLiveData<Boolean>(false)
    /**
     * Observed by RecentsTabFragment through startSelectionEvent to open its selection action
     * mode.
     */
    private val startSelection = MutableLiveData<Unit>()

    /**
     * Holds the last account passed to putPersonalDataOnDrawer. It is null until the first one
     * arrives, so every reader goes through ?. with a fallback.
     */
    private var accountData: AccountData? = null

    /**
     * The streams start as soon as the model is built. Each is observed on the main thread because
     * it writes observables that are bound to views.
     */
    init {
        observeAccountData.execute()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ putPersonalDataOnDrawer(it) }, TrackAccountDataErrorLogger)
            .addTo(disposables)
        missedCallCount.execute()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isLoggingOut.set(it) }, UnseenCallErrorLogger)
            .addTo(disposables)
        // execute() can return null here, so the chain is null-safe and no voicemail subscription
        // is made in that case.
        unheardVoicemailCount.execute()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ unheardVoicemails.set(it) }, UnheardVoicemailErrorLogger)
            ?.addTo(disposables)
    }

    /**
     * These accessors return the same observable instances, so bindings can subscribe to them
     * while the fields stay private.
     */
    fun addressErrorEvent() = addressError
    fun iapEnabled() = iapText
    fun showStandaloneExpiredBanner() = standaloneExpiredBanner
    fun versionObs() = version
    fun titleObs() = title
    fun subscriptionTypeObs() = subscriptionType
    fun accountDataEvent() = accountDataText
    fun smsToggleEvent() = smsToggleText
    fun sipRegistrationState() = sipState
    fun isAttached() = unreadMessages
    fun purchaseEvent() = unheardVoicemails
    fun loadingFlag() = loading
    fun startSelectionEvent() = startSelection

    /** Shows the account's name, number and subscription state in the drawer and the banners. */
    fun putPersonalDataOnDrawer(accountData: AccountData) {
        this.accountData = accountData
        // Blank name parts are dropped before joining. For example, first "Ann" and last " " give
        // "Ann", and two blank parts give an empty title.
        title.set(listOf(accountData.firstName, accountData.lastName).filter { it.isNotBlank() }.joinToString(" "))
        // For example, a blank DID with number "555" shows "555".
        subscriptionType.set(accountData.did.ifBlank { accountData.number })
        accountDataText.set(accountData.extension)
        iapText.set(if (accountData.iapEnabled) accountData.subValidityPeriod else "")
        isExpired.set(accountData.isSubExpired)
        // An expired subscription with iapEnabled false shows the standalone banner. An expired
        // one with in-app purchase on only sets isExpired.
        standaloneExpiredBanner.set(accountData.isSubExpired && !accountData.iapEnabled)
    }

    fun setSipRegistrationState(state: String) = sipState.set(state)

    fun setUnreadMessages(count: Int) = unreadMessages.set(count)

    /** Refreshes the expiry text after a renewed subscription. */
    fun expiryText(view: View) {
        // Clears both expiry flags without reloading the account. The text comes from the cached
        // account, or is empty if no account has arrived yet.
        isExpired.set(false)
        standaloneExpiredBanner.set(false)
        iapText.set(accountData?.subValidityPeriod.orEmpty())
    }

    /**
     * Renews the subscription from the store's purchase history: the history must load (the
     * checker throws otherwise), and the server must accept the receipts; RenewSubscriptionResultHandler
     * reports the answer.
     */
    fun querySubscriptionHistory(view: View, notifyPersonalData: Boolean, tag: String) {
        // Only a ConnectionSuccess result reaches the history query. A history that
        // SubscriptionHistoryChecker rejects errors the stream, and firstOrError fails if the
        // stream ends with nothing. Both failures go to SubscriptionHistoryErrorHandler.
        purchaseService.connect()
            .filter { it is ConnectionResult.ConnectionSuccess }
            .flatMap { purchaseService.querySubscriptionHistory() }
            .doOnNext(SubscriptionHistoryChecker)
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ history ->
                val purchases = history.purchases.orEmpty()
                // Encodes one receipt per purchase. An empty or null purchase list gives no
                // receipts and a null purchase token.
                val receipts = purchases.map { ReceiptUtils.encodeReceipt(it, gson) }
                // The nested chain is added to the same disposables, so it stops with the model
                // even after the outer chain has finished. With no cached account, an empty id is
                // passed.
                getSignUpParams.execute(accountData?.id ?: "")
                    .flatMap { params -> verifySignUpReceipt.execute(params, tag, purchases.firstOrNull()?.purchaseToken, receipts) }
                    .map { kotlin.Pair<Boolean?, Int?>(it.first, it.second) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RenewSubscriptionResultHandler(view, notifyPersonalData, this), ValidationErrorHandler(view))
                    .addTo(disposables)
            }, SubscriptionHistoryErrorHandler(view))
            .addTo(disposables)
    }

    fun onClickSmsToggle(view: View) {
        // A null value counts as off, so the first click on a null toggle turns it on.
        isSmsToggleOn.set(!(isSmsToggleOn.get() ?: false))
    }

    /**
     * The banner passes notifyPersonalData false with TAG_SU. Renewing from the drawer passes true
     * with TAG_ST.
     */
    fun onClickStandaloneExpiredBanner(view: View) = querySubscriptionHistory(view, false, RequestCodes.TAG_SU)

    fun onClickRenewSubscription(view: View) = querySubscriptionHistory(view, true, RequestCodes.TAG_ST)

    fun onClickCancelRemove(view: View) = isNavDrawerVisible.set(false)

    fun onClickLearnMore(view: View) = LearnMoreActivity.open(view.context)

    fun onClickSendLogs(view: View) = SendLogsActivity.open(view.context)

    fun onClickSettings(view: View) = SettingsActivity.start(view.context)

    fun onClickNavDrawerFaq(view: View) = openLink(view.context, view.context.getString(R.string.web_faq_link))

    /**
     * Uses the account's support link when it is not blank, and otherwise the FAQ link. The FAQ
     * link also covers the case where no account has arrived yet.
     */
    fun onClickNavDrawerSupport(view: View) =
        openLink(view.context, accountData?.supportLink?.takeIf { it.isNotBlank() } ?: view.context.getString(R.string.web_faq_link))

    fun onClickCopyNumber(view: View) {
        // Copies what the drawer shows as the number, which is an empty string before any account
        // data arrives.
        val number = subscriptionType.get().orEmpty()
        val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("number", number))
        Toast.makeText(view.context, R.string.copied_number_to_clipboard, Toast.LENGTH_SHORT).show()
    }

    /** Signs out, then goes back to the launcher, which routes to the sign-in screen. */
    fun onClickLogout(view: View) {
        val context = view.context
        // Set before subscribing so the loading state covers the whole sign-out. Both outcomes
        // reset it.
        loading.value = true
        signOutUseCase.execute()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = false
                // Uses the context captured before subscribing, not a view read inside the
                // callback.
                InitActivity.open(context)
            }, {
                loading.value = false
                Timber.e("logout failed: ${it.describeThrowable()}")
                Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
            })
            .addTo(disposables)
    }

    private fun openLink(context: Context, link: String) {
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not an Activity.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun onCleared() {
        // clear() disposes every subscription, including a receipt check still in flight, so no
        // callback writes to this model after it is cleared.
        disposables.clear()
        super.onCleared()
    }
}
