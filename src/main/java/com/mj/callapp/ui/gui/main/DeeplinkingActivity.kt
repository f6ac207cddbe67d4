/*
 * Acts as a launch router: onCreate shows a loading state and registers an AppsFlyer conversion
 * listener, then waits for an attribution callback. An app-open attribution whose campaign is
 * signUpCampaign goes to openSignUpActivity; any other campaign and both failure callbacks go to
 * openInitActivity. Both route methods mark routed, unregister the listener, clear loading and
 * read credentials, ending in sign-up, sign-in or the agreement check done by
 * AgreementCheckCallback. The routed flag and the disposables container are what onDestroy uses to
 * tear down whatever is still pending.
 */
package com.mj.callapp.ui.gui.main

import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.toLiveData
import androidx.lifecycle.Observer
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.ralretra.mobile.R
import com.mj.callapp.addTo
import com.mj.callapp.domain.interactor.authorization.AgreementStatusUseCase
import com.mj.callapp.domain.interactor.authorization.ObserveCredentialsPresenceUseCase
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.signin.SignInActivity
import com.mj.callapp.ui.gui.signup.SignUpActivity
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import phone.describeThrowable
import timber.log.Timber

class DeeplinkingActivity : BaseActivity() {
    val viewCache23 = mutableMapOf<Int, View>()

    override fun clearViewCache() {
        viewCache23.clear()
    }

    override fun findCachedView(id: Int): View? {
        var v = viewCache23[id]
        if (v == null) {
            v = findViewById(id)
            if (v != null) {
                viewCache23[id] = v
            }
        }
        return v
    }

    companion object {
        /**
         * Compared against the "campaign" entry of the app-open attribution map.
         */
        const val signUpCampaign = "mja_signup"

        /**
         * Only an explicit false opens sign-in; true and also null go to the agreement status
         * check, whose result AgreementCheckCallback turns into the agreement screen or the main
         * screen.
         */
        private fun onCredentialsChecked(activity: DeeplinkingActivity, hasCredentials: Boolean?) {
            if (hasCredentials == false) {
                SignInActivity.open(activity)
                activity.finish()
            } else {
                activity.agreementUseCase.execute().subscribe(
                        AgreementCheckCallback(activity), { Timber.e(it) }
                )
            }
        }
    }

    /**
     * Default route. The credentials stream is observed as LiveData with this activity as
     * lifecycle owner, so each emission calls onCredentialsChecked only while the activity is
     * active.
     */
    private fun openInitActivity() {
        Timber.d("MJ: AppsFlyer: openInitActivity()")
        // Set before unregistering so onDestroy does not unregister the listener a second time.
        routed = true
        AppsFlyerLib.getInstance().unregisterConversionListener()
        this.loadingState.set(false)
        this.credentialsUseCase.execute().toLiveData().observe(this, Observer { onCredentialsChecked(this, it) })
    }

    /**
     * Sign-up campaign route: the sign-up screen opens only when no credentials are present; with
     * credentials it falls through to openInitActivity, which reads credentials again.
     */
    private fun openSignUpActivity() {
        Timber.d("MJ: AppsFlyer: openSignUpActivity()")
        routed = true
        AppsFlyerLib.getInstance().unregisterConversionListener()
        val disposable = this.credentialsUseCase.execute().subscribe(
                {
                    this.loadingState.set(false)
                    if (!it) {
                        SignUpActivity.launch(this)
                        finish()
                    } else {
                        openInitActivity()
                    }
                },
                {
                    // On error the loading state is cleared and the activity finishes without
                    // opening any other screen.
                    this.loadingState.set(false)
                    Timber.e("trackCredentialsPresenceUseCase ${describeThrowable(it)}")
                    finish()
                }
        )
        // Kept in disposables so the clear in onDestroy stops this subscription if the activity is
        // destroyed first.
        disposable.addTo(disposables)
    }

    private val credentialsUseCase: ObserveCredentialsPresenceUseCase by inject()
    private val agreementUseCase: AgreementStatusUseCase by inject()
    /**
     * True from onCreate until a route method runs, then false.
     */
    val loadingState = ObservableBoolean(false)
    private val disposables = CompositeDisposable()
    /**
     * True once either route method has run; it guards the unregister in onDestroy.
     */
    private var routed = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deeplinking)


        Timber.d("onCreate()")

        loadingState.set(true)

        // Only the app-open and the two failure callbacks route; conversion-data success just
        // logs, so loading stays on until one of the others arrives.
        AppsFlyerLib.getInstance().registerConversionListener(this, object : AppsFlyerConversionListener {
            override fun onAppOpenAttribution(conversionDataMap: MutableMap<String, String>?) {
                // The map is asserted non-null, so a null map throws here; a missing
                // is_first_launch key only adds a log line and does not change routing.
                if (!conversionDataMap!!.containsKey("is_first_launch")) {
                    Timber.d("MJ: AppsFlyer: onAppOpenAttribution: This is NOT deferred deep linking")
                }

                for (attrName in conversionDataMap.keys)
                {
                    val test = attrName + " = " + conversionDataMap[attrName]
                    Timber.d("MJ: AppsFlyer: Deeplink attribute: $test")
                }
                Timber.d("MJ: AppsFlyer: onAppOpenAttribution: Deep linking into %s", conversionDataMap["campaign"])
                // Example: campaign "mja_signup" leads to sign-up; any other value, or a missing
                // campaign key (null), leads to the init route.
                if (conversionDataMap["campaign"] == signUpCampaign) {
                    openSignUpActivity()
                } else {
                    openInitActivity()
                }
            }

            override fun onAttributionFailure(errorMessage: String?) {
                Timber.d("MJ: AppsFlyer: onAttributionFailure: $errorMessage")
                openInitActivity()
            }

            override fun onConversionDataFail(errorMessage: String?) {
                Timber.d("MJ: AppsFlyer: onConversionDataFail: $errorMessage")
                openInitActivity()
            }

            override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
                Timber.d("MJ: AppsFlyer: onConversionDataSuccess $conversionData")
            }
        })
    }

    override fun onDestroy() {
        // Unregisters only if no route method already did; clearing disposables stops a
        // credentials check still pending from the sign-up route.
        if (!routed) AppsFlyerLib.getInstance().unregisterConversionListener()
        disposables.clear()
        super.onDestroy()
    }
}
