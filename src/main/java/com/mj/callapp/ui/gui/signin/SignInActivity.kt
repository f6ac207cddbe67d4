/*
 * Runs the sign-in screen: it hosts the sign-in form fragment and turns each state emitted by
 * SignInViewModel into navigation, dialogs or a purchase check. onCreate first registers an
 * AppsFlyer listener that can jump to sign-up from a deep link, then binds the layout to the view
 * model and observes viewState, so every state change flows through handleSignInState. Intent
 * extras written by the companion launchers decide whether the form is shown with an error message
 * or reset. The OK buttons on the error dialogs push INIT_FORM back into the view model, which
 * comes round through handleSignInState again and redisplays the form.
 */
package com.mj.callapp.ui.gui.signin

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.databinding.DataBindingUtil
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.google.gson.Gson
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.ralretra.mobile.R
import com.mj.callapp.databinding.SignInActivityBinding
import com.mj.callapp.domain.interactor.authorization.AgreementStatusUseCase
import com.mj.callapp.domain.interactor.authorization.SignUpPhoneNumbersInteractor
import com.mj.callapp.domain.interactor.authorization.SignUpWithAccountUseCase
import com.mj.callapp.domain.interactor.authorization.SignUpWithPurchaseUseCase
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.agreement.AgreementActivity
import com.mj.callapp.ui.gui.settings.Settings911Activity
import com.mj.callapp.ui.gui.signup.SignUpActivity
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.view.MJDialog
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.HashMap

class SignInActivity : BaseActivity() {
    val utils: AnalyticsTracker by inject()
    private val billing: ReactivePlayBilling by inject()
    private val signUpPhoneNumbersInteractor: SignUpPhoneNumbersInteractor by inject()
    private val gson: Gson by inject()
    private val signUpWithAccountUseCase: SignUpWithAccountUseCase by inject()
    val disposables = CompositeDisposable()
    private val signUpWithPurchaseUseCase: SignUpWithPurchaseUseCase by inject()
    private val agreementStatusUseCase: AgreementStatusUseCase by inject()
    private val viewModel: SignInViewModel by viewModel()


    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate()")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sign_in_activity)

        AppsFlyerLib.getInstance().registerConversionListener(this, object : AppsFlyerConversionListener {
            override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
                // A missing is_first_launch key is only logged; whether to navigate depends solely
                // on the campaign value checked below.
                if (!attributionData!!.containsKey("is_first_launch")) {
                    Timber.d("onAppOpenAttribution: This is NOT deferred deep linking")
                }
                for (key in attributionData.keys) {
                    val attrName = key + " = " + attributionData[key]
                    Timber.d("Deeplink attribute: $attrName")
                }
                Timber.d("onAppOpenAttribution: Deep linking into %s", attributionData["campaign"])
                // Only a campaign equal to "mja_signup" opens sign-up; a different value, or no
                // campaign key (null), leaves the user on sign-in.
                if (attributionData["campaign"] == SIGNUP_CAMPAIGN) {
                    SignUpActivity.launch(this@SignInActivity)
                }
            }

            override fun onAttributionFailure(errorMessage: String?) {
                Timber.d("onAttributionFailure: $errorMessage")
            }

            override fun onConversionDataFail(errorMessage: String?) {
                Timber.d("onConversionDataFail: $errorMessage")
            }

            override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
                Timber.d("onConversionDataSuccess $conversionData")
            }
        })

        val binding: SignInActivityBinding = DataBindingUtil.setContentView(this, R.layout.sign_in_activity)
        binding.viewModel = viewModel
        // The companion field is shared by all instances and is reassigned on every onCreate.
        preferences = getSharedPreferences("PREF_FILE1", Context.MODE_PRIVATE)

        // The observer is tied to this activity's lifecycle, so handleSignInState receives values
        // only while the activity is at least started.
        viewModel.viewState.observe(this, ::handleSignInState)

        val errorMessage = intent.getStringExtra(ERROR_MESSAGE_KEY)

        // Only openWithErrorMessage sets this extra; the form fragment is placed first, then the
        // message is handed to the view model.
        if (errorMessage != null) {
            showFragment()
            viewModel.errorMessageSet(errorMessage)
        }

        // open, openFromNumberSelection and openWithInit set this flag; a missing extra defaults
        // to false, so the form is not reset.
        if (intent.getBooleanExtra(OPEN_FOR_INIT, false)) {
            Timber.d("init status")
            viewModel.resetForm()
        }
        utils.trackScreen("SignInScreen")

    }

    override fun onBackPressed() {
        // showFragment's replace is not added to the back stack, so it never raises this count.
        if (supportFragmentManager.backStackEntryCount == 0) {
            // Keep the task alive instead of closing the sign in screen
            moveTaskToBack(true)
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        const val SIGNUP_CAMPAIGN = "mja_signup"
        private const val ERROR_MESSAGE_KEY = "sign.in.error.message"
        private const val OPEN_FOR_INIT = "sign.in.init"

        var preferences: SharedPreferences? = null

        /**
         * Opens SignInActivity using given context.
         *
         * @param ctx The context to start activity from.
         */
        fun open(ctx: Context) {
            Timber.d("open()")
            val intent = Intent(ctx, SignInActivity::class.java)
            // With SINGLE_TOP, an instance already on top receives the intent through onNewIntent
            // instead of being recreated, so onCreate's extra checks run only when a new instance
            // is created.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra(OPEN_FOR_INIT, true)
            ctx.startActivity(intent)
        }

        /**
         * Opens SignInActivity from number selection using given context.
         *
         * @param ctx The context to start activity from.
         */
        fun openFromNumberSelection(ctx: Context) {
            Timber.d("openFromNumberSelection(ctx)")
            val intent = Intent(ctx, SignInActivity::class.java)
            intent.putExtra(OPEN_FOR_INIT, true)
            // NEW_TASK together with CLEAR_TASK empties the existing task, so sign-in becomes its
            // root and nothing sits underneath it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            ctx.startActivity(intent)
        }

        /**
         * OPEN_FOR_INIT is not put here, so the form keeps its state and only the error message is
         * applied.
         */
        fun openWithErrorMessage(ctx: Context, errorMessage: String) {
            Timber.d("open()")
            val intent = Intent(ctx, SignInActivity::class.java)
            intent.putExtra(ERROR_MESSAGE_KEY, errorMessage)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            ctx.startActivity(intent)
        }


        fun openWithInit(ctx: Context) {
            Timber.d("openWithInit(Context)")
            val intent = Intent(ctx, SignInActivity::class.java)
            intent.putExtra(OPEN_FOR_INIT, true)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            ctx.startActivity(intent)
        }
    }

    /**
     * Dispatches each view-model state; null is handled alongside the do-nothing states, so a
     * cleared value changes nothing.
     */
    private fun handleSignInState(signInState: SignInState?) {
        Timber.d("Sign in state: ${signInState?.name}")

        when (signInState) {
            SignInState.INIT_FORM -> showFragment()
            SignInState.ACTION -> {
                try {
                    // If no activity resolves this settings panel action, the thrown exception is
                    // caught and only logged, so the sign-in screen stays as it is.
                    startActivityForResult(Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY), 123)
                } catch (e: Exception) {
                    Timber.d("Exception recorded while trying to open settings intent for internet: $e")
                }

            }
            SignInState.QUERY_PURCHASE_EERROR -> {

                // logId is also shown as the dialog's second line, so the user sees the same
                // identifier that is logged.
                Timber.e("MJ: State:QUERY_PURCHASE_EERROR, Problem in handlependingtransactions ${viewModel.logId}")

                MJDialog.Builder(this).setFirstLine(getString(R.string.something_went_wrong_text))
                    .setSecondLine(viewModel.logId)
                    .setButton1(
                        android.R.string.ok, ::onPurchaseOkClick
                    )
                    .setButton3(
                        R.string.send_report,
                        ::onPurchaseReportClick
                    )
                    .build().show()
            }
            SignInState.PROVISION_ERROR -> {
                MJDialog.Builder(this).setFirstLine(R.string.account_creation_error_msg)
                    .setButton1(
                        android.R.string.ok, ::onErrorOkClick
                    )
                    .setButton3(
                        R.string.send_report,
                        ::onErrorReportClick
                    ).build().show()
            }
            SignInState.ERROR -> {
                sendNavigationEvent()

            }
            // A disabled account produces no UI reaction from this activity.
            SignInState.ACCOUNT_DISABLED -> {}
            SignInState.CREATE_ACCOUNT -> {
                // Hands the activity, a false flag and the injected billing client to the view
                // model to check subscriptions before signing up.
                viewModel.checkSubscriptionsAndSignUp(this, false, billing)
            }
            SignInState.FINISH -> {
                finish()
            }

            SignInState.DONE -> {


                // The login event is sent with an empty parameter map.
                val dURL = HashMap<String, Any>()


                AppsFlyerLib.getInstance().logEvent(applicationContext, "af_login", dURL)

                // A false agreement status opens the agreement screen and a true one opens 911
                // settings for sign-in; both paths finish this activity, while an error is only
                // logged and the user stays here.
                agreementStatusUseCase.execute().subscribe({ state ->
                    if (!state) {
                        AgreementActivity.start(this)
                        finish()
                    } else {
                        Settings911Activity.openForSignIn(this, true, false)
                        finish()
                    }
                }, { Timber.e(it) })
            }

            SignInState.LOADING, SignInState.DO_NOTHING, SignInState.NUM_SELECTION, null -> {
            }
        }
    }

    private fun onPurchaseOkClick(view: View) {
        // Setting INIT_FORM makes the observer call handleSignInState, which replaces the form
        // fragment. setValue must run on the main thread, and dialog clicks are delivered on it.
        viewModel.viewStateMutable.setValue(SignInState.INIT_FORM)
    }

    private fun onPurchaseReportClick(view: View) {
        // The report button on both error dialogs goes to the same view-model report call.
        viewModel.sendIssueReport()
    }

    private fun onErrorOkClick(view: View) {
        viewModel.viewStateMutable.setValue(SignInState.INIT_FORM)
    }

    private fun onErrorReportClick(view: View) {
        viewModel.sendIssueReport()
    }

    private fun sendNavigationEvent() {
        // The fragment returned by show is stored on the view model, which then holds a reference
        // to it.
        viewModel.progressDialogFragment =
            SignInErrorFragment.show(this)
    }

    private fun showFragment() {
        val fragment = SignInFragment.create()
        // replace removes whatever fragment is already in the container, so repeated INIT_FORM
        // states leave exactly one form; commit is applied asynchronously.
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()
    }
}
