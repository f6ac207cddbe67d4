/*
 * Launch entry point that decodes any incoming link, SMS address or shared text into
 * companion-object fields, then routes the user onward once a credential check completes. In
 * onCreate the intent data is decoded first, then checkCredentials starts observing credential
 * presence and handleIncomingIntent parses the action. When the credential result arrives,
 * onCredentialsChecked waits 500 ms and opens sign-in, the agreement screen or the main screen,
 * finishing this activity each time. All Rx subscriptions are collected in one
 * CompositeDisposable, which is disposed in onDestroy and so cancels any pending timer.
 */
package com.mj.callapp.ui.gui.main

import app.sip.AccountData
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.toLiveData
import com.mj.callapp.addTo
import com.mj.callapp.domain.interactor.authorization.AgreementStatusUseCase
import com.mj.callapp.domain.interactor.authorization.ObserveAccountDataUseCase
import com.mj.callapp.domain.interactor.authorization.ObserveCredentialsPresenceUseCase
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.agreement.AgreementActivity
import com.mj.callapp.ui.gui.signin.SignInActivity
import com.mj.callapp.ui.utils.AnalyticsTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import org.koin.android.ext.android.inject
import org.matomo.sdk.Tracker
import api.SignUpSettings
import timber.log.Timber
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.net.URLDecoder
import java.util.concurrent.TimeUnit

class InitActivity : BaseActivity()
{

    /**
     * Its value is passed as the custom dimension index in setMatomoDimension.
     */
    enum class AppInfoKey(val value: Int)
    {
        AppVersion(1)
    }


    private val matomoTracker by inject<Tracker>()
    private val matomoHelper by inject<AnalyticsTracker>()

    private val credentialsInteractor by inject<ObserveCredentialsPresenceUseCase>()
    private val accountInteractor by inject<AgreementStatusUseCase>()
    private val sessionInteractor by inject<ObserveAccountDataUseCase>()

    /**
     * Holds the timer, account-data and agreement subscriptions so they are all released together
     * in onDestroy.
     */
    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    private val settingsStore by inject<SignUpSettings>()

    companion object
    {
        // These companion fields outlive any single activity instance, so a value stays set until
        // the matching clear function is called or a later intent replaces it.
        var smsNumber: String? = null
        var sharedText: String? = null
        var intentData: String? = null

        fun open(ctx: Context)
        {
            Timber.d("open()")
            val intent = Intent(ctx, InitActivity::class.java)
            // SINGLE_TOP makes an already-top instance receive onNewIntent instead of a new
            // onCreate.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            ctx.startActivity(intent)
        }

        fun clearSmsNumber()
        {
            smsNumber = null
        }

        fun clearIntentData()
        {
            intentData = null
        }

        fun clearSharedText()
        {
            sharedText = null
        }


    }


    fun getIntentData(): String?
    {
        return intentData
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        Timber.d("AppStart: Launcher InitActivity onCreate()")

        super.onCreate(savedInstanceState)

        val str = this.intent.data?.toString()

        // intent data is present
        if (!str.isNullOrEmpty())
        {

            Timber.d("intent data 1 is " + this.intent.data)

            try
            {
                val encodedStringUTF8: String? = this.intent.data?.toString()
                // URLDecoder also turns '+' into a space; for example "tel:555-12%2034" decodes to
                // "tel:555-12 34" and then becomes "tel:55512 34" once hyphens are removed.
                intentData = URLDecoder.decode(encodedStringUTF8, "UTF-8")
                intentData = intentData?.replace("-", "")
                Timber.d("Intent data decoding success")
            }
            catch (ex: Exception)
            {
                intentData = null
                Timber.e("Problem in decoding intent data")
            }
        }
        Timber.d("intent data is " + intentData)
        checkCredentials()
        handleIncomingIntent()


    }

    override fun onDestroy()
    {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onNewIntent(intent: Intent?)
    {
        super.onNewIntent(intent)
        setIntent(intent)
        // Unlike onCreate, a new intent without data resets intentData to null, and a decoding
        // failure also yields null through runCatching.
        intentData = intent?.data?.toString()?.let { runCatching { URLDecoder.decode(it, "UTF-8").replace("-", "") }.getOrNull() }
        Timber.d("intent data in onNewIntent is " + intentData)
        handleIncomingIntent()
    }


    override fun onStart()
    {
        super.onStart()
        setVisible(true)
    }


    private fun setMatomoDimension()
    {
        //Set matomo custom dimension
        val versionName: String = "5.5.11-1031339".split("-")[0] + ".6124.1634"
        Timber.d("matomo setCustomDimension() $versionName")
        matomoHelper.setCustomDimension(AppInfoKey.AppVersion.value, versionName, application)
    }

    // check credentials
    private fun checkCredentials()
    {

        // Observing through LiveData bound to this activity means the callback only runs while it
        // is started and stops after it is destroyed.
        credentialsInteractor.execute().toLiveData().observe(this) { hasCredentials -> this.onCredentialsChecked(hasCredentials) }

    }

    private fun onCredentialsChecked(hasCredentials: Boolean?)
    {

        Timber.d("---- hasCredentials $hasCredentials")
        setMatomoDimension()

        // A null result is not false, so it takes the signed-in branch.
        if (hasCredentials == false)
        {
            // Navigation waits 500 ms on the main thread; disposing in onDestroy before then
            // cancels it.
            Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    SignInActivity.open(this)
                    finish()
                }
                .addTo(disposables)
        }
        else
        {
            var account: AccountData? = null

            // Only the first emission is taken; it feeds the analytics user id as
            // customerId_extension, for example "42_101".
            sessionInteractor.execute().firstOrError().subscribe({ accountData: AccountData ->
                account = accountData
                matomoHelper.updateUserInfo("${accountData.customerId}_${accountData.extension}")
            }, { e -> Timber.e(e, "Failed to load account data") }).addTo(disposables)

            Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The agreement check is started inside the timer callback, so it runs 500 ms
                    // after the credential result, and its subscription is also tracked for
                    // disposal.
                    accountInteractor
                        .execute()
                        .subscribe({ accepted ->
                            Timber.d("IsAgreement accepted $accepted")
                            if (!accepted)
                            {
                                AgreementActivity.Companion.start(this)
                                finish()
                            }
                            else
                            {
                                MainActivity.start(this, sip = false, silentNotification = true)
                                finish()
                            }
                        }, { e -> Timber.e(e, "Failed to check agreement status") })
                        .addTo(disposables)
                }
                .addTo(disposables)


        }
    }

    private fun handleIncomingIntent()
    {
        val action = intent.action
        val type = intent.type

        when (action)
        {
            Intent.ACTION_VIEW, Intent.ACTION_SENDTO ->
            {
                // If the data starts with neither prefix, smsNumber keeps its previous value.
                when
                {
                    intent.dataString!!.startsWith("sms:") ->
                    {
                        try
                        {
                            val encodedStringUTF8: String = intent.dataString!!
                            // For example "sms:%2B1-555-0100" decodes to "sms:+1-555-0100", loses
                            // its hyphens to "sms:+15550100", and ends as "+15550100".
                            smsNumber = Uri.decode(encodedStringUTF8)
                            smsNumber = smsNumber?.replace("-", "")
                            smsNumber = smsNumber?.removePrefix("sms:")
                        }
                        catch (ex: Exception)
                        {
                            Timber.e("Problem in decoding intent data")
                        }
                    }
                    // This check comes after "sms:" but the two prefixes cannot both match,
                    // because "smsto:" has 't' where "sms:" has ':'.
                    intent.dataString!!.startsWith("smsto:") ->
                    {
                        try
                        {
                            val encodedStringUTF8: String = intent.dataString!!
                            smsNumber = Uri.decode(encodedStringUTF8)
                            smsNumber = smsNumber?.replace("-", "")
                            smsNumber = smsNumber?.removePrefix("smsto:")
                        }
                        catch (ex: Exception)
                        {
                            Timber.e("Problem in decoding intent data")
                        }
                    }
                }

            }

            Intent.ACTION_SEND -> if (type!!.startsWith("text/"))
            {
                val s: String? = intent.getStringExtra(Intent.EXTRA_TEXT)
                // Plain shared text wins; the vCard stream is read only when no EXTRA_TEXT is
                // present.
                if (s != null)
                {
                    sharedText = s
                }
                else if (type.startsWith("text/x-vcard"))
                {
                    val uri: Uri? = intent.extras?.get(Intent.EXTRA_STREAM) as? Uri

                    val cr: ContentResolver = contentResolver
                    var inputStream: InputStream? = null
                    try
                    {
                        inputStream = uri?.let { cr.openInputStream(it) }
                    }
                    catch (e: FileNotFoundException)
                    {
                        e.printStackTrace()
                    }
                    val data = StringBuffer("")
                    try
                    {
                        inputStream?.let { data.append(String(it.readBytes(), Charsets.UTF_8)) }
                    }
                    catch (e1: IOException)
                    {
                        e1.printStackTrace()
                    }
                    // The card is split into lines and read by position: line index 3 is taken as
                    // the name and index 4 as the phone entry, with missing lines becoming empty.
                    val dataList: List<String> = data.toString().split("\n")
                    var name = dataList.getOrElse(3) { "" }
                    var mobile = dataList.getOrElse(4) { "" }
                    // For example "TEL;CELL:12345" contains TEL, so it becomes "Mobile:12345"; a
                    // line with neither marker yields an empty mobile part.
                    if (mobile.contains("TEL") || mobile.contains("CELL"))
                    {
                        mobile = "Mobile:" + mobile.split(":").getOrElse(1) { "" }
                    }
                    else
                    {
                        mobile = ""
                    }

                    // For example "FN:Test" becomes "Name:Test"; a line without a colon gives just
                    // "Name:".
                    name = "Name:" + name.split(":").getOrElse(1) { "" }

                    // The result always has the name line, a newline, and the possibly empty
                    // mobile line.
                    sharedText = name + "\n" + mobile

                    inputStream?.close()
                }
            }
        }
    }


}
