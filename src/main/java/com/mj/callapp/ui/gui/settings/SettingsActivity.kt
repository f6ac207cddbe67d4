/*
 * Settings screen that shows a SettingsFragment under a toolbar and binds CallSettingsViewModel to
 * the layout. Each time the screen resumes, it subscribes to CallsStatusUseCase. When that emits
 * true, it fetches the latest call log entry and shows a dialog summarising it, then calls
 * CallsScreenToggleUseCase with false. Every subscription is added to one CompositeDisposable,
 * which is disposed in onDestroy.
 */
package com.mj.callapp.ui.gui.settings

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import api.CallLogApi
import app.sip.CallLogEntry
import com.ralretra.mobile.R
import com.mj.callapp.addTo
import com.mj.callapp.databinding.SettingsActivityBinding
import com.mj.callapp.domain.interactor.authorization.CallsScreenToggleUseCase
import com.mj.callapp.domain.interactor.authorization.CallsStatusUseCase
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.feedback.MelvaNixActivity
import com.mj.callapp.ui.view.MJDialog
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.concurrent.TimeUnit

class SettingsActivity : BaseActivity() {

    companion object {
        /**
         * Builds an explicit Intent for this activity from the caller's context and starts it.
         */
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, SettingsActivity::class.java))

        }
    }

    /**
     * Lifecycle aware view model
     */
    private val viewModel by viewModel<CallSettingsViewModel>()
    private val authorizationUseCase by inject<CallsStatusUseCase>()
    private val popupUseCase: CallsScreenToggleUseCase by inject()
    private val callViewModel by inject<CallLogApi>()
    /**
     * Collects the subscriptions made in onResume so that onDestroy can end them all at once.
     */
    private val disposables = CompositeDisposable()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**
         * Get data binding
         */
        val binding = DataBindingUtil.setContentView<SettingsActivityBinding>(this, R.layout.settings_activity)

        /**
         * Setup action bar
         */
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_clear_black_24dp)


        // The toolbar's navigation icon, set to a clear icon above, acts like the back key.
        binding.toolbar.setNavigationOnClickListener { super.onBackPressed() }

        /**
         * Setup UI
         */
        supportFragmentManager.beginTransaction()
                .replace(R.id.settings_container, SettingsFragment())
                .commit()

        // Gives the layout's data binding expressions access to the view model.
        binding.settingsViewModel = viewModel
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onResume() {
        Timber.d("SettingsActivity onResume")
        super.onResume()
        // A new subscription is created on every resume, so each return to this screen checks the
        // status again.
        authorizationUseCase.execute()
                .subscribe({ data ->
                    Timber.d("getTestCallDetailsUseCase ${data} isNonNull: ${data != null}")
                    // Only a true emission shows the call summary; false is logged and ignored.
                    if (data) {
                        // Waits for getLatestCall's result on the calling thread, then casts it to
                        // CallLogEntry.
                        val cCall = callViewModel.getLatestCall().blockingGet() as CallLogEntry
                        this.showCallDetails(cCall)
                        popupUseCase.execute(false)
                    }
                }, { error ->
                    Timber.e(error, "getTestCallDetailsUseCase error ${error}")
                }).addTo(disposables)
    }
    private fun showCallDetails(cCall: CallLogEntry){
        Timber.d("showPopUpscreen() ${cCall}")
        lateinit var dialog: Dialog

        fun onButton1Click(view: View) {
        }
        // The issues report button opens MelvaNixActivity with the "testCall" argument and closes
        // this screen.
        fun onButton3Click(view: View) {


            MelvaNixActivity.open(this,"testCall")
            finish()
        }
        // This measures the time from the call's start until now. For example, 125000 ms gives 2
        // minutes.
        val durationInMillis = System.currentTimeMillis() - cCall.startTime.time
        Timber.d("durationinMillis ${durationInMillis} starttime ${cCall.startTime.time} currenttime ${System.currentTimeMillis()}")
        // The result is whole minutes plus leftover seconds, with no zero padding. For 125000 ms:
        // 2 minutes, then 125 − 120 = 5 seconds, giving "2 : 5".
        val callDuration:String = java.util.concurrent.TimeUnit.MILLISECONDS.toMinutes(durationInMillis).toString()+" : "+(java.util.concurrent.TimeUnit.MILLISECONDS.toSeconds(durationInMillis)-TimeUnit.MINUTES.toSeconds(java.util.concurrent.TimeUnit.MILLISECONDS.toMinutes(durationInMillis)))

        // The xrtp string is split on ';'. Fields 0, 1, 7 and 8 are read, so it must have at least
        // nine fields.
        var rtpDataList = cCall.xrtp.split(";")

        var uplinkInfo = rtpDataList.get(0)
        var downlinkInfo = rtpDataList.get(1)
        var uplinkPackageLossPercentage = rtpDataList.get(7)
        var downlinkPackageLossPercentage = rtpDataList.get(8)



        // Each value is the text between the first and second '=' of its field. For example, a
        // field "a=12" yields "12".
        var callReportText: String = "Duration : " + callDuration + "\n" +
                "Code : " + cCall.releaseCode + "\n" +
                "Sent(loss) : "+ uplinkInfo.split("=")[1] + "("+  uplinkPackageLossPercentage.split("=")[1] + "%)" + "\n" +
                "Received(loss) : "+ downlinkInfo.split("=")[1] + "(" + downlinkPackageLossPercentage.split("=")[1] + "%)" + "\n" +
                "Codec : " + cCall.codecs

        dialog = MJDialog.Builder(this)
                .setSecondLine(callReportText)
                .setButton1(R.string.close) { onButton1Click(it) }
                .setButton3(R.string.issues_report) { onButton3Click(it) }
                .build()


        // With cancelable set to false, the back key and outside touches do not dismiss the
        // dialog.
        dialog.setCancelable(false)
        dialog.show()
    }

}
