/*
 * Runs the screen for an active call. onCreate binds the layout to OngoingCallViewModel, binds
 * CallMonitorService and adds CallFragment to the container. It observes the view model's end-call
 * actions, which release the audio mode and finish, and its call-mode events, which push or pop
 * DtmfCallFragment. It also turns the audio-route and mute Rx streams into lifecycle-bound
 * LiveData that set the view model's observable fields. The service binder supplies callMonitor,
 * which onStart and onStop notify; onDestroy unbinds and stops the service.
 */
package com.mj.callapp.ui.gui.call.ongoing

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.util.AndroidRuntimeException
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.toLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralretra.mobile.R
import com.mj.callapp.addTo
import com.mj.callapp.background.CallMonitorService
import com.mj.callapp.background.LogUploadCallback
import com.mj.callapp.databinding.CallOngoingActivityBinding
import com.mj.callapp.domain.interactor.sip.SipReadySource
import com.mj.callapp.domain.util.AudioRouter
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.call.CallFragment
import com.mj.callapp.ui.gui.call.DtmfCallFragment
import com.mj.callapp.ui.gui.call.OngoingCallViewModel
import com.mj.callapp.ui.gui.call.incoming.IncomingCallViewModel
import com.mj.callapp.ui.gui.feedback.MelvaNixActivity
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import app.adapter.AudioEventSource
import app.adapter.ReleaseAudioAction
import app.notify.Notifier
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels
import timber.log.Timber

/**
 * Call Activity showing all necessary actions for a ongoing call.
 */
class CallActivity : BaseActivity() {

    //region DESCRIPTION

    /**
     * The connection to the Service will be closed if the Activity is closed.
     */
    private var callMonitor: LogUploadCallback? = null

    /**
     * Holds the result of bindService so onDestroy unbinds only a connection that was actually
     * made.
     */
    private var serviceBound = false

    //endregion


    private val sipInteractor: SipReadySource by inject()

    /**
     * Its stream of audio routes drives isSpeakerOn through handleLoudSpeaker.
     */
    private val callStateInteractor: AudioEventSource by inject()

    private val callViewModel: OngoingCallViewModel by viewModel()

    val analyticsTracker: Notifier by inject()

    /**
     * Run by setNormalMode before every end-call branch finishes the activity.
     */
    private val setModeNormalUseCase: ReleaseAudioAction by inject()

    val uiUtils: AnalyticsTracker by inject()

    /**
     * Holds the subscription made in setNormalMode; it is cleared there and again in onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * The connection to the [CallMonitorService].
     */
    private val serviceConnection = object : ServiceConnection {

        // The binder must be a CallMonitorService.CallBinder, or the cast throws. Binding is
        // asynchronous, so callMonitor stays null until this runs.
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            Timber.d("onServiceConnected - ${className.className}")
            callMonitor = (service as CallMonitorService.CallBinder).service
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            callMonitor = null
        }
    }

    private fun finishCall() {
        Timber.d("CallActivity: finish activity")
        finish()
    }

    private fun bindCallMonitorService() {
        val intent = Intent(this, CallMonitorService::class.java)
        // BIND_AUTO_CREATE creates the service if it is not running yet.
        serviceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    private fun showOngoingFragment() {
        val callFragment = CallFragment.newInstance()
        // Uses add rather than replace; this fragment sits beneath any DTMF fragment pushed later.
        supportFragmentManager.beginTransaction().add(R.id.call_fragment_container, callFragment).commit()

    }

    private fun showDtmfFragment() {
        val callFragment = DtmfCallFragment.newInstance()
        // The tag and the back-stack entry let popDtmfFragment find this fragment and pop it,
        // bringing CallFragment back.
        supportFragmentManager.beginTransaction().replace(R.id.call_fragment_container, callFragment, "DTMFFragment").addToBackStack("").commit()
    }

    /**
     * All three end actions release the audio mode first and then finish; only
     * END_CALL_WITH_SURVEY opens MelvaNixActivity with the view model's survey reason. Null or any
     * other action is only logged.
     */
    private fun handleCallState(callState: OngoingCallViewModel.CallEndAction?) {
        Timber.d("onCreate callState: ${callState?.name}")
        when (callState) {
            OngoingCallViewModel.CallEndAction.END_CALL -> {
                setNormalMode()

                finishCall()
            }
            OngoingCallViewModel.CallEndAction.END_CALL_WITH_SURVEY -> {
                setNormalMode()

                MelvaNixActivity.open(this, callViewModel.surveyReason.get() as String)

                finishCall()
            }
            OngoingCallViewModel.CallEndAction.END_CALL_WITH_FAILURE -> {
                setNormalMode()

                finishCall()
            }
            else -> Timber.d("not handled call state: ${callState?.name}")
        }
    }

    /**
     * A null mode changes nothing.
     */
    private fun handleCallMode(mode: CallMode?) {
        if (mode == CallMode.DTMF_CALL) {
            showDtmfFragment()
        } else if (mode == CallMode.NO_DTMF_CALL) {
            popDtmfFragment()
        }
    }

    private fun handleLoudSpeaker(route: AudioRouter.AudioRoute?) {
        // True only for LOUD_SPEAKER; a null or any other route turns the speaker flag off.
        callViewModel.isSpeakerOn.set(route == AudioRouter.AudioRoute.LOUD_SPEAKER)

    }

    private fun handleMuteState(muted: Boolean) {
        callViewModel.isMicMuted.set(muted)

    }





    private fun setNormalMode(){
        setModeNormalUseCase.execute().subscribe().addTo(disposables)
        disposables.clear()
    }

    //region HELPERS

    private fun popDtmfFragment() {
        // Calls super because this class's onBackPressed sends the task to the background instead
        // of popping. The tag check makes the call a no-op when no DTMF fragment is shown.
        if (supportFragmentManager.findFragmentByTag("DTMFFragment") != null) {
            super.onBackPressed()
        }
    }
    //endregion

    //region LIFECYCLE

    override fun onAttachedToWindow() {
        // Keeps the screen on and shows the call above the lock screen.
        window.addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )
    }

    override fun onBackPressed() {
        // Back never finishes the call screen; the task moves to the background and the call goes
        // on.
        moveTaskToBack(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate()")
        super.onCreate(savedInstanceState)

        DataBindingUtil.setContentView<CallOngoingActivityBinding>(this, R.layout.call_ongoing_activity).apply {
            ongoingCallViewModel = callViewModel
        }

        bindCallMonitorService()

        // Observers are bound to this activity's lifecycle and stop when it is destroyed.
        callViewModel.endCallActions.observe(this, {
            handleCallState(it)
        })



        showOngoingFragment()

        callViewModel.callModeEvents.observe(this, {
            handleCallMode(it)
        })

        // LATEST keeps only the newest route when the observer falls behind, since only the
        // current route matters.
        val audioEvents = callStateInteractor
                .execute()
                .toFlowable(BackpressureStrategy.LATEST)

        // toLiveData subscribes only while this activity is active and cancels the
        // subscription when it is not.
        audioEvents.toLiveData().observe(this, {
            handleLoudSpeaker(it)
        })

        // Emits the microphone mute state as booleans, fed into isMicMuted.
        val muteStates = sipInteractor.execute().toFlowable(BackpressureStrategy.LATEST)

        muteStates.toLiveData().observe(this, {
            handleMuteState(it)
        })

        uiUtils.trackScreen("call")

    }

    override fun onDestroy() {
        Timber.d("onDestroy")
        super.onDestroy()

        // unbindService runs only after bindService succeeded.
        if (serviceBound) {
            unbindService(serviceConnection)
            serviceBound = false
        }

        // Unbinding alone leaves a started service running, so the service is stopped as well.
        stopService(Intent(this, CallMonitorService::class.java))
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // This static flag from the incoming-call flow forces the mic to show as unmuted on every
        // resume while it is set.
        if (IncomingCallViewModel.rejectAndAcceptSent) {
            callViewModel.isMicMuted.set(false)
        }
    }

    override fun onStart() {
        Timber.d("onStart")
        super.onStart()
        // Does nothing on the first start after onCreate, because the asynchronous bind has not
        // delivered callMonitor yet.
        callMonitor?.onFailure()
    }

    override fun onStop() {
        Timber.d("onStop")
        super.onStop()

        // canDrawOverlays exists only from API 23, so on older devices the monitor is never
        // notified on stop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                callMonitor?.onSuccess()
            }
        }
    }
    //endregion

    companion object {

        const val FEATURE_ENABLE = "featureEnable"

        const val TOGGLE_ENABLE = "toggleEnable"

        const val MEET_SURVEY = "meetSurvey"

        const val TEST_CALL = "testCall"

        /**
         * Opens the activity.
         */
        fun open(ctx: Context) {
            Timber.d("open()")

            val intent = Intent(ctx, CallActivity::class.java)
            // Starts the call screen with no extras.
            startActivitySafely(ctx, intent)
        }

        fun openWithContact(ctx: Context, phoneNumberLocal: ContactPhoneNumberUiModel) {
            Timber.d("open() phoneNumber=$phoneNumberLocal")

            val intent = Intent(ctx, CallActivity::class.java)
            // The key is the package-level one from CallExtras; Parceler wraps the model so it can
            // travel in the intent.
            intent.putExtra(CONTACT_NUMBER_EXTRA, Parcels.wrap(phoneNumberLocal))

            startActivitySafely(ctx, intent)
        }

        /**
         * The first attempt asks for a new task and a new document. On AndroidRuntimeException it
         * starts the activity again and reports the exception to Crashlytics. A failure on the
         * second attempt propagates to the caller.
         */
        private fun startActivitySafely(ctx: Context, intent: Intent) {
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                ctx.startActivity(intent)
            } catch (e: AndroidRuntimeException) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ctx.startActivity(intent)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
}
