/*
 * Shows the screen where a signed-in user picks a subscription and number. `Launcher.open` packs
 * per-subscription values into Intent extras. `onCreate` unpacks them into fields and the view
 * model, then reacts to view-model LiveData. `viewState` swaps the fragment in the container and
 * routes the user onward when selection is done or has failed. Every Rx subscription is added to
 * one `CompositeDisposable`, which is cleared in `onDestroy`.
 */
package com.mj.callapp.ui.gui.selectsubscription

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.appsflyer.AppsFlyerLib
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.ralretra.mobile.R
import com.mj.callapp.addTo
import com.mj.callapp.databinding.SelectSubscriptionActivityBinding
import com.mj.callapp.domain.interactor.authorization.AgreementStatusUseCase
import com.mj.callapp.domain.interactor.authorization.ClearCredentialsUseCase
import com.mj.callapp.domain.interactor.authorization.GetAccountValueInteractor
import com.mj.callapp.domain.interactor.authorization.SignUpWithAccountUseCase
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.agreement.AgreementActivity
import com.mj.callapp.ui.gui.settings.Settings911Activity
import com.mj.callapp.ui.gui.signin.SignInActivity
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.view.MJDialog
import api.SignUpSettings
import api.SpamSettingsApi
import app.sip.SubscriptionChoice
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class SelectSubscriptionActivity : BaseActivity() {

    private val viewModel: SelectSubscriptionViewModel by viewModel()
    /**
     * These lists are parallel. `open()` maps each one from the same subscription list in the same
     * order, so index i in the number, machine, expired, standalone, ipp, validity and store lists
     * all describe subscription i.
     */
    private var numberList = arrayListOf<String>()
    private var expiredList = arrayListOf<String>()
    private var standaloneList = arrayListOf<String>()
    var selectedNumbers = arrayListOf<String>()
    private var machineList = arrayListOf<String>()
    private var numberExpiredList = arrayListOf<String>()
    /**
     * Unlike the parallel lists, this list and `numberExpiredList` come from the first
     * subscription only.
     */
    private var selectNumberList = arrayListOf<String>()
    private var ippList = arrayListOf<String>()
    private var validityList = arrayListOf<String>()
    /**
     * Holds the first subscription's selectable numbers, premium flags and expiry dates, in that
     * order. It is assigned in `onCreate`, so reading it earlier throws.
     */
    private lateinit var selectNumberDetails: Triple<List<String>, List<String>, List<String>>

    private val signInUseCase by inject<AgreementStatusUseCase>()
    private var accountSwitching: Boolean = false
    private var lastSubscriptionName: String =""
    private val lastLoginNumberUseCase by inject<GetAccountValueInteractor>()
    private val subscriptionRepository by inject<SpamSettingsApi>()
    /**
     * Each read runs the interactor again and blocks until it yields a value. Nothing is cached
     * between reads.
     */
    private val lastLoginNumber get() = lastLoginNumberUseCase.execute().blockingGet()
    private val clearCredentialsUseCase by inject<ClearCredentialsUseCase>()
    private val savedUserUseCase by inject<SignUpWithAccountUseCase>()
    private val playBilling by inject<ReactivePlayBilling>()

    val disposables = CompositeDisposable()
    private val preferences by inject<SignUpSettings>()
    private var savedAtStoreList = arrayListOf<String>()

    val tracker by inject<AnalyticsTracker>()
    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate()")

        super.onCreate(savedInstanceState)
        setContentView(R.layout.select_subscription_activity)
        numberList = intent.getStringArrayListExtra("number.list") ?: arrayListOf()
        expiredList = intent.getStringArrayListExtra("expired.list") ?: arrayListOf()
        standaloneList = intent.getStringArrayListExtra("standalone.list") ?: arrayListOf()
        ippList = intent.getStringArrayListExtra("ipp.list") ?: arrayListOf()
        validityList = intent.getStringArrayListExtra("validity.list") ?: arrayListOf()
        // The activity must be started through `open()`, which always puts this Triple extra. If
        // the extra is absent, the cast of null to a non-null Triple throws.
        selectNumberDetails= intent.extras?.get("select.number.details") as Triple<List<String>, List<String>, List<String>>
        accountSwitching = intent.getBooleanExtra("user.switching.account", false)
        lastSubscriptionName=intent.getStringExtra("last.subscription.name") ?: ""
        viewModel.email = intent.getStringExtra("emailId") ?: ""
        viewModel.phoneNumber = intent.getStringExtra("password") ?: ""
        // The view model receives the phone numbers under the name `pendingTokens`; the real
        // tokens arrive separately from `token.list` just below.
        viewModel.pendingTokens = numberList
        Timber.d("numbers ${viewModel.pendingTokens}")
        viewModel.tokens = intent.getStringArrayListExtra("token.list") ?: arrayListOf()
        machineList = intent.getStringArrayListExtra("machine.list") ?: arrayListOf()
        viewModel.machines = intent.getStringArrayListExtra("machine.list") ?: arrayListOf()
        selectNumberList = intent.getStringArrayListExtra("select.number.list") ?: arrayListOf()
        numberExpiredList = intent.getStringArrayListExtra("number.expired.list") ?: arrayListOf()
        viewModel.switchingAccount = intent.getBooleanExtra("user.switching.account", false)
        savedAtStoreList = intent.getStringArrayListExtra("saa.reactivated.at.store.list") ?: arrayListOf()
        Timber.d("AccountSwitching: accountSwitching $accountSwitching")
        Timber.d("AccountSwitching: lastSubscriptionName $lastSubscriptionName")
        // The view model's phone options are the first subscription's selectable numbers, the same
        // list the selection fragment receives.
        viewModel.phoneOptions = selectNumberList
        DataBindingUtil.setContentView<SelectSubscriptionActivityBinding>(
            this,
            R.layout.select_subscription_activity
        )
            .apply {
                this.viewModel = this@SelectSubscriptionActivity.viewModel
                // The screen's action button: a number chosen, then start calling with it.
                actionButton.setOnClickListener(this@SelectSubscriptionActivity.viewModel::onStartCallingClick)
            }
        // Let the layout extend behind the status bar
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // Maps each state to one screen action. LOADING deliberately does nothing; fragment swaps
        // replace whatever is in `fragmentContainer`.
        viewModel.viewState.observe(this) { state ->
            Timber.d("Sign in state: ${state?.name}")
            when (state) {
                null -> Timber.w("welcomeViewModel.liveState state is null")
                SignInState.INIT_FORM -> showNumberSelection()
                SignInState.SELECTED -> showInitialForm()
                // Once selection is done, the agreement status decides the next screen. False
                // opens the agreement screen and finishes this activity. Otherwise a completion
                // event carrying the selected DID is logged and the 911 settings screen opens, and
                // this activity is not finished in that branch.
                SignInState.DONE -> signInUseCase.execute()
                    .subscribe({ result->
                        when(result){
                            false-> {
                                AgreementActivity.start(this)
                                finish()

                            }else->{

                                var eventValue: MutableMap<String, Any> = HashMap()
                                eventValue.put("af_param_1", "${viewModel.selectedDid.get()}")
                                AppsFlyerLib.getInstance().logEvent(applicationContext,  "Number Selection Complete", eventValue)
                                // Any stored country other than "-1" passes true as the last
                                // argument; exactly "-1" passes false.
                                if (preferences.getCountry() != "-1") {
                                    Settings911Activity.openForSignIn(this,true,true)

                                } else {
                                    Settings911Activity.openForSignIn(this,true,false)

                                }
                            }
                        }

                    }, { Timber.e(it) })
                    .addTo(disposables)
                SignInState.LOADING -> {}
                // A failed state either clears credentials (when switching accounts) or shows the
                // subscription dialog fragment.
                SignInState.ERROR -> continueAccountSwitch()
                SignInState.DO_NOTHING -> TODO()
            }

        }

        // Only matters while switching accounts. The progress flag becomes true only when both the
        // selected DID equals the last login number and the machine name at the selected position
        // equals the last subscription name. A null position falls back to 0. For example, with
        // position null, `machineList` ["A","B"] and last name "A", a matching DID posts true,
        // while last name "B" posts false.
        viewModel.billingReady.observe(this) {
            if (it) {
                Timber.d("AccountSwitching: postvalue $it selectednumber:${viewModel.selectedDid.get()} lastloginnumber $lastLoginNumber ${machineList[viewModel.selectedPosition.get() ?: 0] == lastSubscriptionName} "+" ${machineList[viewModel.selectedPosition.get() ?: 0]}  $lastSubscriptionName")
                if (accountSwitching) {
                    if (viewModel.selectedDid.get() == lastLoginNumber && machineList[viewModel.selectedPosition.get() ?: 0] == lastSubscriptionName) {
                        Timber.d("AccountSwitching: if passed")
                        viewModel.progressFlag.postValue(true)
                    } else {
                        viewModel.progressFlag.postValue(false)
                    }
                }
            }

        }
        tracker.trackScreen("login")
        // The view model signals completion through this event; only a true value finishes the
        // activity.
        viewModel.navigateEvent.observe(this) {
            if (it) {
                finish()

            }
        }
    }

    /**
     * Holds the ERROR branch's logic. A switching user is signed out and sent to sign-in; others
     * get the dialog fragment, kept on the view model as its progress dialog.
     */
    private fun continueAccountSwitch() {
        if (accountSwitching) {
            clearCredentials()

        } else {
            viewModel.progressDialog = SelectSubscriptionDialogFragment.show(this)
        }
    }

    private fun showInitialForm() {
        val fragment = SelectSubscriptionSummaryFragment.newInstance()
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()
    }

    private fun showNumberSelection() {

        // Most lists are passed as new ArrayList copies, so changes made through them do not reach
        // the activity's fields. The selectable numbers, number-expired list and store list are
        // passed as the activity's own instances.
        val fragment = SelectNumberFragment.newInstance(
            ArrayList<String>(numberList),
            ArrayList<String>(machineList),
            selectNumberList,
            ArrayList<String>(expiredList),
            ArrayList<String>(standaloneList),
            ArrayList<String>(ippList),
            ArrayList<String>(validityList),
            selectNumberDetails, numberExpiredList, savedAtStoreList
        )
        // `replace` without `addToBackStack` leaves the back stack count unchanged, which
        // `onBackPressed` relies on.
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment)
            .commit()

    }

    /**
     * Runs only after clearing succeeds. It turns auto-block on and the spam filter off, then
     * shows a dialog whose single button opens sign-in.
     */
    private fun clearCredentials() {
        clearCredentialsUseCase.execute()
            .subscribe({
                subscriptionRepository.setAutoBlock(true)
                subscriptionRepository.setSpamFilter(false)
                val dialog: Dialog = MJDialog.Builder(this)
                    .setFirstLine(getString(R.string.account_switch_error))
                    .setSecondLine(getString(R.string.please_signin_to_continue))
                    .setButton2(R.string.ok) { SignInActivity.open(this) }
                    .build()
                // Back presses and outside taps cannot dismiss the dialog, so OK and the sign-in
                // screen are the only way on.
                dialog.setCancelable(false)
                dialog.show()
            }, {

            })
            .addTo(disposables)
    }

    override fun onDestroy() {
        // Disposes pending subscriptions so their callbacks do not start activities or show
        // dialogs from a destroyed activity.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * When the user is not switching accounts and there are no back stack entries, the task moves
     * to the background instead of finishing, keeping this screen alive. The fragment swaps above
     * add no entries, so they lead to that case. When switching accounts, the default behaviour
     * applies.
     */
    override fun onBackPressed() {
        val count = supportFragmentManager.backStackEntryCount
        Timber.d("MJ: SUB: count ${count} and ${supportFragmentManager.fragments}")
        if (!accountSwitching) {
            if (count == 0)
                moveTaskToBack(true)
            else super.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }


    /**
     * The single entry point that builds every extra `onCreate` expects, including the Triple it
     * casts without a check.
     */
    companion object Launcher {
        fun open(
            ctx: Context,
            subsctiptions: List<SubscriptionChoice>?,
            accountSwitching: Boolean = false,
            subscriptionName: String = "",
            emailId: String? = null,
            password: String? = null
        ) {
            Timber.d("open()")

            Timber.d("open() $subsctiptions")

            val intent = Intent(ctx, SelectSubscriptionActivity::class.java).apply {
                // Each `map` walks the subscriptions in the same order, which keeps the lists
                // index-aligned; a null subscription list yields empty lists.
                putExtra("number.list", ArrayList<String>(subsctiptions?.map { it.number } ?: emptyList()))
                putExtra("token.list", ArrayList<String>(subsctiptions?.map { it.token } ?: emptyList()))
                putExtra("machine.list", ArrayList<String>(subsctiptions?.map { it.osmachinename } ?: emptyList()))
                // Only the first subscription's selectable numbers are sent; a null list sends an
                // empty one.
                putExtra(
                    "select.number.list",
                    ArrayList<String>(subsctiptions?.get(0)?.selectableNumbers ?: emptyList())
                )
                putExtra("expired.list", ArrayList<String>(subsctiptions?.map { it.isExpired } ?: emptyList()))
                putExtra("validity.list", ArrayList<String>(subsctiptions?.map { it.validity } ?: emptyList()))
                putExtra("ipp.list", ArrayList<String>(subsctiptions?.map { it.ippBalance } ?: emptyList()))
                putExtra(
                    "standalone.list",
                    ArrayList<String>(subsctiptions?.map { it.isStandAlone } ?: emptyList())
                )
                // The Triple is stored as a Serializable extra. Its parts are null when the
                // subscription list is null, and `onCreate` reads them back through the cast.
                putExtra(
                    "select.number.details",
                    Triple(
                        subsctiptions?.get(0)?.selectableNumbers,
                        subsctiptions?.get(0)?.isPremiumNumber,
                        subsctiptions?.get(0)?.numberExpiryDates
                    )
                )
                putExtra(
                    "number.expired.list",
                    ArrayList<String>(subsctiptions?.get(0)?.isNumExpiredList ?: emptyList())
                )
                // Per-subscription values, index-aligned with the number list like the other
                // mapped lists.
                putExtra(
                    "saa.reactivated.at.store.list",
                    ArrayList<String>(subsctiptions?.map { it.isSAAReactivatedAtStore } ?: emptyList())
                )
                // Read in `onCreate` both into the activity's `accountSwitching` field and into
                // the view model.
                putExtra("user.switching.account", accountSwitching)
                putExtra("last.subscription.name", subscriptionName)
                // Either value may be null; `onCreate` turns a missing value into an empty string.
                putExtra("emailId",emailId)
                putExtra("password",password)
            }

            ctx.startActivity(intent)

        }
    }


}
