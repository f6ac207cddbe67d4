/*
 * Wires screen-wide work around a ViewPager of five tab fragments. onCreate binds the layout to
 * MainViewModel, builds the pager and tab views, starts the permission flow and opens the tab
 * named in the intent. It also subscribes to the voicemail count, unread message count, pending
 * subscription purchases and contact reload, all into one CompositeDisposable that onDestroy
 * clears. onStart turns the push token into a SIP registration and writes the resulting state into
 * MainViewModel, and onResume connects a BillingClient. Dependencies are obtained lazily from
 * provider objects on first use, and intents that reach a running instance go through onNewIntent
 * to select a tab again.
 */
package com.mj.callapp.ui.gui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.sip.RegistrationStatus
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.android.material.tabs.TabLayout
import com.mj.callapp.AppSettings
import com.mj.callapp.addTo
import com.mj.callapp.databinding.ChatBadgeTabBinding
import com.mj.callapp.databinding.MainActivityBinding
import com.mj.callapp.domain.interactor.authorization.ObserveAccountDataUseCase
import com.mj.callapp.domain.interactor.message.GetMessagesFromRepoUseCase
import com.mj.callapp.domain.interactor.sip.RegisterSipInteractor
import com.mj.callapp.domain.interactor.voicemail.GetUnheardVoicemailCounterUseCase
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.chats.ChatListTabFragment
import com.mj.callapp.ui.gui.chats.ChatListViewModel
import com.mj.callapp.ui.gui.contacts.ContactListFragment
import com.mj.callapp.ui.gui.contacts.InitContactLoader
import com.mj.callapp.domain.interactor.contacts.ResetContacts
import com.mj.callapp.ui.gui.dialer.DialerFragment
import com.mj.callapp.ui.gui.recents.RecentsTabFragment
import com.mj.callapp.ui.gui.voicemail.VoicemailTabFragment
import com.mj.callapp.ui.utils.PermissionDialogHelper
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.ralretra.mjreactiveplaybilling.model.ConnectionResult
import com.ralretra.mobile.R
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import permissions.dispatcher.PermissionRequest
import push.GetPushTokenUseCase
import rxaction.Action1Completable
import timber.log.Timber

/**
 * The main screen: tabs for the dialer, recents, contacts, chats and voicemail in a pager, the
 * navigation drawer, the runtime permission prompts (MainPermissions.kt), SIP registration with the
 * push token on start, Play in-app messages and acknowledgement of pending subscription purchases.
 */
class MainActivity : BaseActivity(), PermissionFlowView {

    /**
     * Declaration order is the pager order, because tabs and indexOf use it. The enum name is the
     * value carried in EXTRA_TAB, so renaming a constant changes what intents must send.
     */
    enum class Tab(val title: Int) {
        DIALER(R.string.tab_dialer), RECENTS(R.string.tab_recents), CONTACTS(R.string.tab_contacts),
        SMS(R.string.tab_chats), VOICEMAIL(R.string.tab_voicemail)
    }

    companion object {
        const val EXTRA_TAB = "main_tab"
        const val EXTRA_SIP = "main_sip"
        const val EXTRA_SILENT_NOTIFICATION = "main_silent_notification"

        /**
         * The tab travels as its enum name, which selectTab matches back against Tab.values().
         */
        fun createIntent(ctx: Context, tab: Tab): Intent =
            Intent(ctx, MainActivity::class.java).putExtra(EXTRA_TAB, tab.name)

        fun getInstance(ctx: Context, tab: Tab): Intent = createIntent(ctx, tab)

        fun start(ctx: Context, tab: Tab) {
            // With CLEAR_TOP and SINGLE_TOP, an instance already on top receives onNewIntent
            // instead of a new one being stacked, and selectTab runs there.
            ctx.startActivity(createIntent(ctx, tab).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        }

        /** The screen registers to SIP on start; with [sip] false or [silentNotification] a failed registration is only logged. */
        fun start(ctx: Context, sip: Boolean = true, silentNotification: Boolean = false) {
            // Carries no EXTRA_TAB, so selectTab leaves the pager where it is, which is the first
            // page on a new instance.
            ctx.startActivity(
                Intent(ctx, MainActivity::class.java)
                    .putExtra(EXTRA_SIP, sip)
                    .putExtra(EXTRA_SILENT_NOTIFICATION, silentNotification)
            )
        }

        /**
         * Uses the defaults sip = true and silentNotification = false, so a failed registration
         * shows the toast.
         */
        fun open(ctx: Context) = start(ctx)

        /**
         * The first call here resolves the lazy interactor.
         */
        fun getRegisterSipUseCase(activity: MainActivity): RegisterSipInteractor = activity.registerSipUseCase
    }

    /**
     * SYNCHRONIZED lazy: the first access builds the value and concurrent callers wait for it;
     * onCreate touches it first when binding the layout.
     */
    val mainViewModel: MainViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ViewModelProviderFactory(this, null, null, null))
    val chatsViewModel: ChatListViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ChatsViewModelFactory(this, null, null, null).invoke() as ChatListViewModel
    }
    val purchaseService: ReactivePlayBilling by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ReactivePlayBillingKoinProvider(this, null, null).invoke() as ReactivePlayBilling
    }
    private val registerSipUseCase: RegisterSipInteractor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SipInteractorProvider(this, null, null).invoke() as RegisterSipInteractor
    }
    private val pushTokenUseCase: GetPushTokenUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED, SecondServiceProvider(this, null, null))
    val accountDataSource: ObserveAccountDataUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ObserveAccountDataProvider(this, null, null))
    private val permissionDialogHelper: PermissionDialogHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED, PermissionDialogHelperProvider(this, null, null))
    private val appSettings: AppSettings by lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppSettingsProvider(this, null, null))
    private val unheardVoicemailCounter: GetUnheardVoicemailCounterUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        VoicemailInteractorProvider(this, null, null).invoke() as GetUnheardVoicemailCounterUseCase
    }

    private val initContactLoader: InitContactLoader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        InitContactLoaderKoinProvider(this, null, null).invoke() as InitContactLoader
    }
    private val resetContacts: ResetContacts by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ResetContactsKoinProvider(this, null, null).invoke() as ResetContacts
    }

    private val unreadMessagesUseCase: GetMessagesFromRepoUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MessageInteractorProvider(this, null, null).invoke() as GetMessagesFromRepoUseCase
    }

    /** Saves the unheard voicemail count into the voicemail tab's badge. */
    val setUnheardVoicemailCount = object : Action1Completable<Int> {
        // fromAction defers the set until the Completable is subscribed, and then runs it once for
        // each subscription.
        override fun execute(p: Int): Completable = Completable.fromAction { mainViewModel.purchaseEvent().set(p) }
    }
    var isVoiceMailUpdated = false

    private val disposables = CompositeDisposable()
    /**
     * PublishSubject: values pushed before anything subscribes are lost.
     */
    private val permissionRequests = PublishSubject.create<String>()

    private lateinit var binding: MainActivityBinding
    private lateinit var drawerToggle: ActionBarDrawerToggle
    /**
     * Null until the first onResume builds the client; later resumes reuse it, and onDestroy ends
     * its connection.
     */
    private var billingClient: BillingClient? = null

    /**
     * Position in the pager equals the enum ordinal, for example VOICEMAIL at 4.
     */
    private val tabs = Tab.values().toList()
    /**
     * Built once, on first access in setUpTabs, so each position maps to one fragment instance,
     * which both the adapter and createTabView use.
     */
    private val pages: List<Fragment> by lazy { tabs.map { createFragment(it) } }

    fun getMainViewModelOf(): MainViewModel = mainViewModel

    override fun getDisposables(): CompositeDisposable = disposables

    override fun getPermissionRequests(): PublishSubject<String> = permissionRequests

    override fun getPermissionCommands(): PublishSubject<Pair<String, () -> Unit>> = appSettings.permissionRequests()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.main_activity)
        // Without a lifecycle owner, LiveData used in the layout would not update the views.
        binding.lifecycleOwner = this
        binding.setMainViewModel(mainViewModel)
        setSupportActionBar(binding.navigationView.toolbar)
        drawerToggle = ActionBarDrawerToggle(this, binding.drawerLayout, binding.navigationView.toolbar, R.string.app_name, R.string.app_name)
        binding.drawerLayout.addDrawerListener(drawerToggle)
        // Called after the listener is added so the toolbar icon matches the drawer's current
        // state.
        drawerToggle.syncState()
        // Must run before selectTab, which sets currentItem on the pager that this gives its
        // adapter.
        setUpTabs()
        setUpPermissionFlow()
        selectTab(intent)
        requestCallPermissions()
        // execute() may return null, and the safe calls then skip the whole subscription.
        unheardVoicemailCounter.execute()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(VoicemailCountHandler(this), VoicemailCounterErrorLogger)
            ?.addTo(disposables)
        // Acknowledgement runs once per creation, not on every resume.
        acknowledgePendingPurchases()
        // The chats tab's badge counts the unread messages.
        unreadMessagesUseCase.execute()
            .onErrorReturn(EmptyListOnErrorHandler)
            .map { it.size }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mainViewModel.setUnreadMessages(it) }, UnreadMessageErrorLogger)
            .addTo(disposables)
        // The device contacts are read again (their stored copies dropped first) and observed, and
        // the cloud contacts pulled.
        resetContacts.execute().andThen(initContactLoader.loadContactsSingle())
            .subscribeOn(Schedulers.io())
            .subscribe({ Timber.d("contacts loaded") }, { Timber.e(it, "contacts not loaded") })
            .addTo(disposables)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent lets later getIntent reads, such as the EXTRA_SIP check in onStart, see this
        // intent rather than the first one.
        setIntent(intent)
        selectTab(intent)
    }

    override fun onStart() {
        super.onStart()
        // Chosen afresh on each start from the current intent. For example, start(ctx, sip =
        // false) logs through ErrorReporter, while a tab intent without these extras falls to the
        // defaults sip = true and silent = false and shows the toast.
        val onError: (Throwable) -> Unit =
            if (!intent.getBooleanExtra(EXTRA_SIP, true) || intent.getBooleanExtra(EXTRA_SILENT_NOTIFICATION, false)) ErrorReporter
            else SipRegistrationErrorToast(application)
        // Subscribes on every onStart, so registration runs each time the screen comes to the
        // foreground; the result is observed on the main thread.
        pushTokenUseCase.execute()
            .flatMap(SipRegistrationMapper(mainViewModel))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ status: RegistrationStatus ->
                SipRegistrationResultLogger(status)
                // The view model gets the status's name as a string.
                mainViewModel.setSipRegistrationState(status.name)
            }, onError)
            .addTo(disposables)
    }

    override fun onResume() {
        super.onResume()
        showInAppMessages()
    }

    override fun onDestroy() {
        // The billing connection is ended before the subscriptions are disposed.
        billingClient?.endConnection()
        // clear disposes every subscription but keeps the container usable.
        disposables.clear()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_actions, menu)
        return true
    }

    /** Selection is offered on the tabs that run it (recents, contacts). */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // For example, page 1 is RECENTS, so the item shows; page 0 is DIALER, so it hides.
        // onPageSelected invalidates the menu so this runs again on each page change.
        menu.findItem(R.id.action_select)?.isVisible = tabs[binding.navigationView.viewPager.currentItem] in listOf(Tab.RECENTS, Tab.CONTACTS)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Other items go to the default handling.
        if (item.itemId != R.id.action_select) return super.onOptionsItemSelected(item)
        mainViewModel.startSelectionEvent().value = Unit
        return true
    }

    override fun onBackPressed() {
        // Back first closes an open drawer and only otherwise leaves the screen.
        if (binding.drawerLayout.isDrawerOpen(androidx.core.view.GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(androidx.core.view.GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    private fun setUpTabs() {
        val pager = binding.navigationView.viewPager
        val tabLayout = binding.navigationView.tabLayout
        // A limit equal to the tab count keeps all five fragments alive, so their badges and
        // observers persist while the user switches tabs.
        pager.offscreenPageLimit = tabs.size
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount() = tabs.size
            // Returns the cached instance rather than building one per call.
            override fun getItem(position: Int): Fragment = pages[position]
        }
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views must be set
        // afterwards, as the loop below does.
        tabLayout.setupWithViewPager(pager)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = invalidateOptionsMenu()
        })
        val inflater = LayoutInflater.from(this)
        // getTabAt can return null; that tab then keeps its default view.
        tabs.forEachIndexed { index, tab ->
            tabLayout.getTabAt(index)?.customView = createTabView(inflater, tabLayout, tab, pages[index])
        }
    }

    private fun createFragment(tab: Tab): Fragment = when (tab) {
        Tab.DIALER -> DialerFragment()
        Tab.RECENTS -> RecentsTabFragment()
        Tab.CONTACTS -> ContactListFragment.newInstance()
        Tab.SMS -> ChatListTabFragment()
        Tab.VOICEMAIL -> VoicemailTabFragment.create()
    }

    /** A tab shows its icon over its badge (the view the tab content makes, or the chats badge), then its title. */
    private fun createTabView(inflater: LayoutInflater, parent: ViewGroup, tab: Tab, fragment: Fragment): View {
        val badge: View?
        val icon: Int
        // Content that implements MainTabContent supplies its own badge view and icon; any other
        // fragment gets the chat badge bound to mainViewModel.
        if (fragment is MainTabContent) {
            badge = fragment.createView(inflater, parent, mainViewModel)
            // DialerFragment returns a drawable id here, which the ImageView below shows.
            icon = fragment.layoutId
        } else {
            val chatBadge = ChatBadgeTabBinding.inflate(inflater, parent, false)
            chatBadge.setViewModel(mainViewModel)
            chatBadge.lifecycleOwner = this
            badge = chatBadge.root
            icon = R.drawable.ic_image_phone_chat
        }
        return LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // The content description is the enum name, for example "DIALER".
            contentDescription = tab.name
            addView(ImageView(context).apply { setImageResource(icon) })
            badge?.let { addView(it) }
            addView(TextView(context).apply { setText(tab.title); gravity = Gravity.CENTER })
        }
    }

    private fun selectTab(intent: Intent?) {
        // A missing extra or an unknown name leaves the current page; for example "VOICEMAIL"
        // selects index 4.
        val name = intent?.getStringExtra(EXTRA_TAB) ?: return
        val tab = Tab.values().firstOrNull { it.name == name } ?: return
        binding.navigationView.viewPager.currentItem = tabs.indexOf(tab)
    }

    private fun showInAppMessages() {
        // The client is built only once; its purchase listener ignores every update.
        val client = billingClient ?: BillingClient.newBuilder(this)
            .setListener { _, _ -> }
            .enablePendingPurchases()
            .build()
            .also { billingClient = it }
        // Connects only when the client is not ready; BillingSetupListener gets both the client
        // and this activity.
        if (!client.isReady) client.startConnection(BillingSetupListener(client, this))
    }

    /** Acknowledges subscription purchases the store reports as bought but not yet acknowledged. */
    private fun acknowledgePendingPurchases() {
        // Only successful connections go on; each one queries subscription purchases and keeps the
        // tokens that are PURCHASED but not acknowledged. For example, one pending, one
        // acknowledged and one unacknowledged purchase give a single token to
        // PurchaseTokenListHandler on the main thread.
        purchaseService.connect()
            .filter { it is ConnectionResult.ConnectionSuccess }
            .flatMapSingle { purchaseService.queryPurchases(BillingClient.ProductType.SUBS) }
            .map { purchases ->
                purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged }
                    .map { it.purchaseToken }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PurchaseTokenListHandler(this), ConnectionErrorLogger)
            .addTo(disposables)
    }

    // A call placed without the microphone permission asks for it here; the call then runs.
    override fun onAudioPermissionGranted() = requestAudioRetryPermission()

    /**
     * Resets the denial count, then pushes an empty string to the permissionRequests subscribers.
     */
    fun onRecordAudioPermissionOk() {
        permissionDialogHelper.resetDenialCount()
        permissionRequests.onNext("")
    }

    fun onRecordAudioGranted() {
        Timber.d("RECORD_AUDIO granted")
        permissionDialogHelper.resetDenialCount()
    }

    /**
     * A denial sends the user to the rationale that points to settings.
     */
    fun onRecordAudioDenied() = permissionDialogHelper.showPermissionRationaleWithSettings(this)

    fun showAudioRationale(request: PermissionRequest) =
        permissionDialogHelper.showPermissionRationaleDialog(this, CallbackRunner(request))

    fun onInitialPermissionsOk() {
        Timber.d("initial permissions granted")
        permissionDialogHelper.resetDenialCount()
    }

    fun showCallRationale(request: PermissionRequest) = permissionDialogHelper.showInitialPermissionRationale(this, request)

    fun onReadContactsPermissionOk() = Timber.d("READ_CONTACTS granted")

    fun showContactsRationale(request: PermissionRequest) =
        permissionDialogHelper.showPermissionRationaleDialog(this, CallbackRunner(request))

    fun onContactsRationaleNeverAsked() = permissionDialogHelper.showPermissionRationaleWithSettings(this)

    fun onOverlayPermissionOk() = Timber.d("overlay permission granted")

    fun showOverlayRationale(request: PermissionRequest) =
        permissionDialogHelper.showPermissionRationaleDialog(this, CallbackRunner(request))

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results go on to the shared handler after the default handling.
        handlePermissionResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is also passed to the overlay-permission handler with its request
        // code.
        handleOverlayPermissionResult(requestCode)
    }
}
