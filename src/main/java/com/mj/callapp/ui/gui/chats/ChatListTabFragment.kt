/*
 * A chat tab lists conversations from an activity-scoped CanadianSmsPurchaseViewModel, supports
 * selecting and deleting them, and opens a message screen for a tapped chat. It also runs the
 * chain that follows an SMS add-on purchase. A purchaseResult is checked by PurchaseSmsUseCase,
 * then RefreshTokenUseCase runs, then AccountApi.getAccountDetails. The nested handlers along that
 * chain write the texting countdown into CountDownPreferences and the view model, then set
 * purchaseState back to Empty. All subscriptions share one CompositeDisposable that is cleared
 * with the view, and the handlers reach private members through companion accessors.
 */
package com.mj.callapp.ui.gui.chats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import com.appsflyer.AppsFlyerLib
import com.mj.callapp.databinding.ChatListTabFragmentBinding
import com.mj.callapp.databinding.SmsPurchaseStateBinding
import com.mj.callapp.ui.gui.chats.messages.MessageListActivity
import java.text.SimpleDateFormat
import java.util.Locale
import androidx.fragment.app.Fragment
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.MainApplication
import com.mj.callapp.addTo
import com.mj.callapp.data.util.CountDownPreferences
import com.mj.callapp.domain.interactor.authorization.DeleteSignUpAccountUseCase
import com.mj.callapp.domain.interactor.authorization.ObserveAccountDataUseCase
import com.mj.callapp.domain.interactor.authorization.RefreshTokenUseCase
import com.mj.callapp.domain.interactor.authorization.SignUpParamsUseCase
import com.mj.callapp.domain.interactor.authorization.SmsNumbersInteractor
import com.mj.callapp.domain.interactor.message.PurchaseSmsUseCase
import com.mj.callapp.ui.gui.chats.messages.MessageConverter
import com.mj.callapp.ui.utils.sendAnalyticsEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.sip.AccountData
import app.sip.PurchaseDetails
import app.sip.TextState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import api.AccountApi
import timber.log.Timber

/**
 * While its view exists, the fragment registers itself in the companion's static instance, so
 * other code can reach it through getInstance.
 */
class ChatListTabFragment : Fragment() {

    private val cmsRepository: AccountApi by inject()

    private val converter: MessageConverter by inject()

    private val canadianSmsPurchaseViewModel: CanadianSmsPurchaseViewModel by activityViewModel()

    private val getAccountDataUseCase: ObserveAccountDataUseCase by inject()

    private val deleteAccountUseCase: DeleteSignUpAccountUseCase by inject()

    private val refreshTokenUseCase: RefreshTokenUseCase by inject()

    private val purchaseCheckInteractor: PurchaseSmsUseCase by inject()

    private val getSignUpParamsUseCase: SignUpParamsUseCase by inject()

    private val observeSmsCountUseCase: SmsNumbersInteractor by inject()

    /**
     * Every subscription made here or in the nested handlers goes into this container. clear() in
     * onDestroyView disposes any step of the purchase chain still in flight and keeps the
     * container usable when the view is created again.
     */
    private val disposables = CompositeDisposable()

    // Read by ChatsFragmentBinding (chat_list_tab_fragment).
    val actionModeActive = ObservableField(false)
    /**
     * Starts true, so the empty layout shows until the first chats emission. Only that stream
     * changes it; search results do not.
     */
    val emptyState = ObservableBoolean(true)
    /**
     * Mirrors the adapter's allCheckedSubject.
     */
    val selectAllState = ObservableField(false)

    /**
     * Nulled in onDestroyView, so deleteSelected does nothing once the view is gone.
     */
    private var chatListAdapter: ChatListAdapter? = null
    /**
     * Kept so that a finished delete can close the bar it opened.
     */
    private var actionMode: android.view.ActionMode? = null

    // Selection mode, as the conversation screen and the contacts tab run it: the menu deletes the selected chats.
    private val actionModeCallback = object : android.view.ActionMode.Callback {
        override fun onCreateActionMode(mode: android.view.ActionMode, menu: android.view.Menu): Boolean {
            mode.menuInflater.inflate(com.ralretra.mobile.R.menu.chat_screen_action_mode_menu_item, menu)
            return true
        }
        // Returning false tells the framework the menu is unchanged. Each prepare call puts the
        // adapter into selection mode.
        override fun onPrepareActionMode(mode: android.view.ActionMode, menu: android.view.Menu): Boolean {
            chatListAdapter?.enterSelectionMode()
            return false
        }
        override fun onActionItemClicked(mode: android.view.ActionMode, item: android.view.MenuItem): Boolean {
            // Only the delete item is handled here; any other item returns false to the framework.
            if (item.itemId != com.ralretra.mobile.R.id.action_delete) return false
            deleteSelected()
            return true
        }
        // Runs however the mode ends, whether by the user closing it or by actionMode?.finish() in
        // deleteSelected. Either way it resets the selection, the flag and the stored mode.
        override fun onDestroyActionMode(mode: android.view.ActionMode) {
            actionMode = null
            chatListAdapter?.clearSelection()
            actionModeActive.set(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // getInstance returns this fragment from now until onDestroyView.
        instance = this
        // The view model is bound to the activity before the bindings and the adapter start using
        // it.
        canadianSmsPurchaseViewModel.initActivity(requireActivity())
        val binding = ChatListTabFragmentBinding.inflate(inflater, container, false)
        binding.setChatViewModel(this)
        // The same view model also fills the layout's chatAdapter variable.
        binding.setChatAdapter(canadianSmsPurchaseViewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        val adapter = ChatListAdapter(canadianSmsPurchaseViewModel)
        chatListAdapter = adapter
        binding.chatRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.chatRecyclerView.adapter = adapter
        // The purchase/loading layouts and disclaimers the purchase flow switches (MainApplication.binding).
        MainApplication.binding = SmsPurchaseStateBinding.inflate(inflater, binding.linearContainer, true)

        canadianSmsPurchaseViewModel.chats()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ chats ->
                emptyState.set(chats.isEmpty())
                adapter.setChats(chats)
            }, { Timber.e(it, "ChatListTabFragment chats") })
            .addTo(disposables)
        canadianSmsPurchaseViewModel.loadAllChats()
        // Search results overwrite the adapter's list without touching emptyState, so whichever
        // source emitted last is what is shown.
        canadianSmsPurchaseViewModel.searchResults.observe(viewLifecycleOwner) { adapter.setChats(it) }
        canadianSmsPurchaseViewModel.getSearchQueryLive().observe(viewLifecycleOwner) { adapter.setSearchQuery(it) }
        // Each event is a pair of the action and a did. ENTER_ITEM passes the did to
        // MessageListActivity.
        adapter.actionEvents.observe(viewLifecycleOwner) { (action, did) ->
            when (action) {
                ChatListAction.ENTER_ITEM -> MessageListActivity.start(requireContext(), did)
                ChatListAction.START_ACTION_MODE -> {
                    actionModeActive.set(true)
                    actionMode = requireActivity().startActionMode(actionModeCallback)
                }
            }
        }
        // Keeps selectAllState in step with the adapter, for example when every row gets checked.
        adapter.allCheckedSubject.subscribe({ selectAllState.set(it) }, { Timber.e(it, "ChatListTabFragment allChecked") })
            .addTo(disposables)
        // A purchase the add-on screen completed is verified with the provider before texting opens.
        canadianSmsPurchaseViewModel.purchaseResult.observe(viewLifecycleOwner) { purchase ->
            purchaseCheckInteractor.execute(purchase)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SmsPurchaseInbandHandler(this, purchase), PurchaseCompleteErrorHandler(this))
                .addTo(disposables)
        }
        // This fills the countdown fields from stored preferences, so a recreated view shows the
        // time already saved.
        refreshSmsTimer()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Asks for a fetch on every resume, tagged with where it was requested.
        canadianSmsPurchaseViewModel.startCaSmsFetch("onResume")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        chatListAdapter = null
        // The static is only cleared if it still points here, so a newer registered fragment is
        // not dropped.
        if (instance === this) instance = null
    }

    /** Deletes the selected conversations and leaves selection mode. */
    fun deleteSelected() {
        val adapter = chatListAdapter ?: return
        // The view model deletes by the adapter's selected ids. On success the selection is
        // cleared and the bar closes; on failure only a log entry is made and selection mode stays
        // open.
        canadianSmsPurchaseViewModel.deleteMessagesWithDids(adapter.getSelectedIds())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                adapter.clearSelection()
                actionModeActive.set(false)
                // finish() also triggers onDestroyActionMode, which clears the selection a second
                // time and nulls actionMode.
                actionMode?.finish()
            }, { Timber.e(it, "Delete message failed") })
            .addTo(disposables)
    }

    /** Shows the time left before texting opens, from what CountDownPreferences holds. */
    fun refreshSmsTimer() {
        // getInstance can return a fragment that was never attached. Returning early keeps this
        // method from reaching the activity-scoped view model without an activity.
        if (!isAdded) return
        val viewModel = canadianSmsPurchaseViewModel
        viewModel.startTextingCount = CountDownPreferences.waitSeconds
        viewModel.validTillText.set(CountDownPreferences.endDate)
        // The loading state stays on while any milliseconds are left; at zero or below it turns
        // off.
        viewModel.isStartTextingLoading.set(CountDownPreferences.millisecondsLeft > 0)
    }

    private fun updateUiAfterCms() {
        refreshSmsTimer()
        // Refreshes the timer fields first, then tells the view model to update its screen.
        canadianSmsPurchaseViewModel.updateScreen2()
    }

    /** Server end dates ("yyyy-MM-dd HH:mm:ss", also with a T) are shown as "MMM dd, yyyy". */
    private fun formatEndDate(text: String?): String {
        val value = text?.trim().orEmpty()
        // Patterns are tried in order and the first parse that succeeds wins. A value with a T
        // only matches the first pattern, a space-separated date and time matches the second, and
        // a bare date matches the third. A failed parse throws, and runCatching turns that into
        // null, which moves on to the next pattern.
        for (pattern in listOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")) {
            val date = runCatching { SimpleDateFormat(pattern, Locale.US).parse(value) }.getOrNull() ?: continue
            // Parsing uses US digits, while the month name is written in the device's default
            // locale.
            return SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(date)
        }
        // Null input gives an empty string; text no pattern can parse is returned trimmed and
        // unchanged.
        return value
    }

    /** Reports the completed add-on purchase to AppsFlyer. */
    private fun onPurchaseDataReady(purchaseResult: PurchaseDetails?) {
        // A missing purchase or token is sent as an empty content id.
        val values = mapOf<String, Any>("af_content_id" to (purchaseResult?.purchaseToken ?: ""))
        AppsFlyerLib.getInstance().logEvent(requireContext(), "Complete_CASMS_Subscription", values, SubscriptionTrackingListener())
    }

    object IgnoreErrorHandler : Function1<Throwable, kotlin.Unit> {
        override fun invoke(throwable: Throwable) {
            // Errors are deliberately ignored here.
        }
    }

    /**
     * The order matters. Preferences are written before updateUiAfterCms, because refreshSmsTimer
     * reads them back. For example, 90 wait seconds are stored as 90 and as 90000 ms, and the
     * loading flag is set true.
     */
    class PurchaseSuccessHandler(private val fragment: ChatListTabFragment) : Function1<AccountData, Unit> {
        override fun invoke(accountData: AccountData) {
            MainApplication.binding.disclaimerView1.visibility = View.VISIBLE
            MainApplication.binding.disclaimerView.visibility = View.GONE

            CountDownPreferences.endDate = accountData.validTill
            CountDownPreferences.waitSeconds = accountData.waitSeconds.toLong()
            // Multiplying by the Long literal keeps the product in Long.
            val millis: Long = accountData.waitSeconds * 1000L
            CountDownPreferences.millisecondsLeft = millis
            viewModelOf(fragment).startTextingCount = accountData.waitSeconds.toLong()

            viewModelOf(fragment).validTillText.set(accountData.validTill)
            viewModelOf(fragment).priceText.set(CountDownPreferences.priceText)
            viewModelOf(fragment).isStartTextingLoading.set(true)
            updateUiAfterCms(fragment)
            Timber.d("MainActivity.purchaseSuccess.observe ${CountDownPreferences.waitSeconds}")
            Timber.d("MainActivity.purchaseSuccess.observe millis $millis")
        }
    }

    /**
     * The success path of the purchase check runs in this order: analytics event, the use case
     * call with the SMS count, the AppsFlyer report, the formatted end date in the view model and
     * preferences, and then the token refresh. The refresh succeeds into SmsPurchaseRefreshStarter
     * and fails into ReprovisionErrorHandler.
     */
    class SmsPurchaseInbandHandler(
        private val fragment: ChatListTabFragment,
        private val purchaseResult: PurchaseDetails
    ) : Function1<TextState, Unit> {
        override fun invoke(textState: TextState) {
            Timber.d("MJSMS: Canadian SMS purchase Inband successful")
            fragment.requireActivity()
                .sendAnalyticsEvent("Validation Successful", AnalyticsEvent.CANADIAN_SMS_PURCHASE, "CanadianSMSPurchaseScreen")
            // smsCount must be set here; a null value throws at the !! operator.
            authorizationInteractorOf(fragment)
                .execute(viewModelOf(fragment).smsCount.get()!!)
            onPurchaseDataReady(fragment, purchaseResult)
            Timber.d("MJSMS: Response: ${textState.text}")
            // The view model and the preferences both get the same formatted end date.
            viewModelOf(fragment).validTillText.set(formatEndDateOf(fragment, textState.text))
            CountDownPreferences.endDate = formatEndDateOf(fragment, textState.text)
            val startRefresh = SmsPurchaseRefreshStarter(fragment)
            val subscription = purchaseCheckInteractorOf(fragment)
                .execute(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(startRefresh, ReprovisionErrorHandler(fragment))
            subscription.addTo(disposablesOf(fragment))
        }
    }

    /**
     * Ignores the value the refresh emitted and fetches account details. Success goes to
     * SessionRefreshSuccessHandler and failure to SessionRefreshErrorHandler.
     */
    class SmsPurchaseRefreshStarter(private val fragment: ChatListTabFragment) : Function1<String?, Unit> {
        override fun invoke(ignored: String?) {
            val cmsRepository = cmsRepositoryOf(fragment)
            val single = cmsRepository.getAccountDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            val subscription = single.subscribe(SessionRefreshSuccessHandler(fragment), SessionRefreshErrorHandler(fragment))
            subscription.addTo(disposablesOf(fragment))
        }
    }

    /**
     * Restarts the countdown from the server's wait time; for example, 45 seconds is stored as
     * 45000 ms. Setting purchaseState to Empty and isLoading to false ends the purchase flow.
     */
    class SessionRefreshSuccessHandler(private val fragment: ChatListTabFragment) : Function1<AccountData, Unit> {
        override fun invoke(accountData: AccountData) {
            Timber.d("MJSMS: after re-provision waitSeconds: ${accountData.waitSeconds}")
            viewModelOf(fragment).startTextingCount = accountData.waitSeconds.toLong()
            val newMillis = viewModelOf(fragment).startTextingCount * 1000L
            CountDownPreferences.millisecondsLeft = newMillis
            CountDownPreferences.waitSeconds = accountData.waitSeconds.toLong()
            Timber.d("MJSMS: after re-provision waitSeconds in millis $newMillis")
            Timber.d("MJSMS: refresh session success after SMS purchase success")
            viewModelOf(fragment).purchaseState.setValue(PurchaseState.Empty)
            viewModelOf(fragment).isLoading.set(false)
        }
    }

    /**
     * If the account fetch fails, the countdown falls back to 60 seconds, stored as 60000 ms, and
     * the flow still ends as if it had succeeded.
     */
    class SessionRefreshErrorHandler(private val fragment: ChatListTabFragment) : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) {
            Timber.d("MJSMS: after re-provision error getAccountDataSingle ${error.message}")
            viewModelOf(fragment).startTextingCount = 60L
            val newMillis = viewModelOf(fragment).startTextingCount * 1000L
            CountDownPreferences.millisecondsLeft = newMillis
            CountDownPreferences.waitSeconds = viewModelOf(fragment).startTextingCount
            Timber.d("Failure in retrieve account data $newMillis")
            viewModelOf(fragment).purchaseState.setValue(PurchaseState.Empty)
            viewModelOf(fragment).isLoading.set(false)
        }
    }

    /**
     * The same 60-second fallback applies when the token refresh itself fails, so account details
     * are never fetched.
     */
    class ReprovisionErrorHandler(private val fragment: ChatListTabFragment) : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) {
            Timber.d("MJSMS: refresh session failed after SMS purchase success")
            viewModelOf(fragment).startTextingCount = 60L
            val newMillis = viewModelOf(fragment).startTextingCount * 1000L
            CountDownPreferences.millisecondsLeft = newMillis
            CountDownPreferences.waitSeconds = viewModelOf(fragment).startTextingCount
            Timber.d("Failure in Re-provision $newMillis")
            viewModelOf(fragment).purchaseState.setValue(PurchaseState.Empty)
            viewModelOf(fragment).isLoading.set(false)
        }
    }

    /**
     * The failure becomes an ApiError carrying the endpoint name. The stored countdown is left
     * unchanged.
     */
    class PurchaseCompleteErrorHandler(private val fragment: ChatListTabFragment) : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) {
            Timber.e(error, "MJSMS: ChatListTabFragment Canadian SMS purchase Inband failed $error")
            val msg = "iap/nonrenew/purchase/complete api failed ${error.message} "
            viewModelOf(fragment).purchaseState.setValue(
                PurchaseState.ApiError("iap/nonrenew/purchase/complete", Error(msg))
            )
        }
    }

    // Access to the fragment's private members for the nested handlers.
    companion object {
        /**
         * A static reference, set in onCreateView and cleared in onDestroyView.
         */
        private var instance: ChatListTabFragment? = null

        /** The chat tab last created; RefreshSessionAfterSms refreshes its timer. */
        fun getInstance(): ChatListTabFragment = instance ?: ChatListTabFragment().also { instance = it }

        fun viewModelOf(fragment: ChatListTabFragment): CanadianSmsPurchaseViewModel {
            return fragment.canadianSmsPurchaseViewModel
        }

        fun cmsRepositoryOf(fragment: ChatListTabFragment): AccountApi {
            return fragment.cmsRepository
        }

        fun disposablesOf(fragment: ChatListTabFragment): CompositeDisposable {
            return fragment.disposables
        }

        /**
         * Returns the injected DeleteSignUpAccountUseCase; SmsPurchaseInbandHandler calls its
         * execute with the SMS count.
         */
        fun authorizationInteractorOf(fragment: ChatListTabFragment): DeleteSignUpAccountUseCase {
            return fragment.deleteAccountUseCase
        }

        /**
         * Returns the injected RefreshTokenUseCase, which SmsPurchaseInbandHandler runs with a
         * null argument.
         */
        fun purchaseCheckInteractorOf(fragment: ChatListTabFragment): RefreshTokenUseCase {
            return fragment.refreshTokenUseCase
        }

        fun formatEndDateOf(fragment: ChatListTabFragment, text: String?): String {
            return fragment.formatEndDate(text)
        }

        fun onPurchaseDataReady(fragment: ChatListTabFragment, purchaseResult: PurchaseDetails?) {
            fragment.onPurchaseDataReady(purchaseResult)
        }

        fun updateUiAfterCms(fragment: ChatListTabFragment) {
            fragment.updateUiAfterCms()
        }
    }
}
