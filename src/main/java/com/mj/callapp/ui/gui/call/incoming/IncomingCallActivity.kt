/*
 * Shows the incoming-call screen over the lock screen and binds an IncomingCallViewModel built
 * from the intent extras: contact, call id, shaken result and caller name. The view model's
 * screenEvents drive the screen. They switch screenState between the first and the next incoming
 * call, or finish the activity and, for CLOSE_SCREEN_START_CALL, open CallActivity. Accept actions
 * arriving on the view model's actionSubject are held until the RECORD_AUDIO permission callback
 * emits on permissionSubject, and only then run. Volume key presses and screen-off broadcasts go
 * to SendCallEventInteractor as the codes 0, 1 and 2.
 */
package com.mj.callapp.ui.gui.call.incoming

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.view.KeyEvent
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import com.ralretra.mobile.R
import com.mj.callapp.ResourceIds
import com.mj.callapp.addTo
import com.mj.callapp.databinding.IncomingCallActivityBinding
import com.mj.callapp.domain.interactor.sip.SendCallEventInteractor
import com.mj.callapp.domain.util.SipCallListener
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.call.incoming.IncomingCallViewModel.ScreenEvent
import com.mj.callapp.ui.gui.call.ongoing.CallActivity
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.utils.PermissionDialogHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import org.parceler.Parcels
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions
import timber.log.Timber

// This is the IncomingCallActivity Activity. It is in charge of notifying the user of the receipt of a incoming call.
@RuntimePermissions
class IncomingCallActivity : BaseActivity() {

    companion object {
        /**
         * Puts only the contact extra, so the call id, shaken result and caller name read in
         * onCreate come back null when the screen is opened this way.
         */
        fun open(ctx: Context, contactPhone: ContactPhoneNumberUiModel) {
            Timber.d("open()")
            val intent = Intent(ctx, IncomingCallActivity::class.java)
            intent.putExtra("contact_number_extra", Parcels.wrap(contactPhone))
            ctx.startActivity(intent)
        }

        /**
         * The extra keys here must match those read in onCreate. FLAG_ACTIVITY_NEW_TASK lets a
         * context that is not an activity start the screen.
         */
        fun openAsNewTask(ctx: Context, contactPhone: ContactPhoneNumberUiModel, callId: String, shakenResult: String, callerId:String) {
            Timber.d("openAsNewTask()")
            val intent = Intent(ctx, IncomingCallActivity::class.java)
            intent.putExtra("contact_number_extra", Parcels.wrap(contactPhone))
            intent.putExtra("call_id_extra", callId)
            intent.putExtra("call_shaken_result_extra", shakenResult)
            intent.putExtra("incoming.call.caller_name", callerId)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            ctx.startActivity(intent)
        }
    }

    private val permissionHelper: PermissionDialogHelper by inject()
    private val callUtils: SipCallListener by inject()
    private val analyticsTracker: AnalyticsTracker by inject()
    val sipInteractor: SendCallEventInteractor by inject()
    /**
     * Set to false on FIRST_INCOMING_CALL and to true on NEXT_INCOMING_CALL. It reaches the layout
     * through the binding's activity variable.
     */
    val screenState = ObservableBoolean()
    private val disposables = CompositeDisposable()
    /**
     * The ringtone, audioManager and vibrator are assigned only in initRingtones. stopRingtone
     * dereferences audioManager and vibrator with !!, so initRingtones must run before it.
     */
    private var ringtone: Ringtone? = null
    private var audioManager: AudioManager? = null
    internal lateinit var callViewModel: IncomingCallViewModel
    private var vibrator: Vibrator? = null
    /**
     * Each emission runs the accept action currently held by subscribePermissions. The emitted
     * string itself is ignored.
     */
    private val permissionSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * Asks the window to show over the keyguard, dismiss it, turn the screen on and keep it on
     * while the call screen is attached.
     */
    override fun onAttachedToWindow() {
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
    }

    /**
     * Back is ignored, so the screen closes only through a ScreenEvent from the view model.
     */
    override fun onBackPressed() {
        // Back button disabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate")
        super.onCreate(savedInstanceState)
        // The same receiver is registered once per action, so both screen-on and screen-off
        // broadcasts reach screenReceiver.
        registerReceiver(screenReceiver, IntentFilter(Intent.ACTION_SCREEN_OFF))
        registerReceiver(screenReceiver, IntentFilter(Intent.ACTION_SCREEN_ON))

        val model = Parcels.unwrap<ContactPhoneNumberUiModel>(intent.getParcelableExtra("contact_number_extra"))
        val callId = intent.getStringExtra("call_id_extra")
        val shakenResult = intent.getStringExtra("call_shaken_result_extra")
        val callerName = intent.getStringExtra("incoming.call.caller_name")
        // The four values are passed by position to the view model's factory, so their order must
        // match what it expects.
        callViewModel = getViewModel { parametersOf(model, callId, shakenResult, callerName) }
        val incomingCallActivityBinding = DataBindingUtil.setContentView<IncomingCallActivityBinding>(this, R.layout.call_incoming_activity)
        incomingCallActivityBinding.incomingCallViewModel = callViewModel
        incomingCallActivityBinding.activity = this

        // The observer follows this activity's lifecycle. The contact model is captured so that
        // CLOSE_SCREEN_START_CALL can open CallActivity for the same contact.
        callViewModel.screenEvents.observe(this) { onCallStateChanged(this@IncomingCallActivity, model, it) }
        subscribePermissions()
        // From API 27 the activity methods are used; older versions fall back to the equivalent
        // window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
        analyticsTracker.trackScreen("incoming_call")

        // The !! throws if the layout has no view with this id.
        findViewById<AppCompatTextView>(ResourceIds.Id.x2)!!.isSelected = true
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy")
        // Clearing disposes both permission subscriptions, so a held accept action cannot run
        // after the activity is destroyed.
        disposables.clear()
    }

    /**
     * Returning true consumes every key press, so the system does not act on any of them. Volume
     * down sends code 0 when the key is pressed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            Timber.d("notifyKeyEvent Volume button is down")
            sipInteractor.execute(0).subscribe()
        }
        return true
    }

    /**
     * Volume up sends code 1 on key release rather than on press.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            Timber.d("notifyKeyEvent Volume button is up")
            sipInteractor.execute(1).subscribe()
        }
        return true
    }

    private val screenReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Timber.d("notifyKeyEvent" + intent?.action)
            // Screen on does nothing; screen off sends code 2.
            if (intent?.action.equals(Intent.ACTION_SCREEN_ON)) {

            } else if (intent?.action.equals(Intent.ACTION_SCREEN_OFF)) {
                sipInteractor.execute(2).subscribe()
            }
        }
    }

    @OnShowRationale(Manifest.permission.RECORD_AUDIO)
    fun onRecordAudioRationale(request: PermissionRequest) {
        // The request continues only if the dialog's callback runs request.proceed().
        permissionHelper.showPermissionRationaleDialog(this) {
            request.proceed()
        }
    }

    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    fun onRecordAudioGranted() {
        // The grant is signalled through permissionSubject, which runs the held accept action.
        permissionSubject.onNext("")
    }

    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    fun onRecordAudioDenied() {
        // No event reaches permissionSubject here, so the held accept action does not run.
        permissionHelper.showPermissionRationaleWithSettings(this)
    }

    // region Modelization and logic

    // Keeps the latest accept action and runs it once the audio permission has been granted.
    private fun subscribePermissions() {
        // Starts as a no-op. Each accept replaces it, so a grant runs only the latest action. A
        // second grant runs that same action again.
        var pendingAction = {}

        // 1. Check permissions before accepting
        val disposable = callViewModel.actionSubject
                .map { onAccept ->
                    pendingAction = onAccept
                    // map is used only for its side effect; the mapped value is discarded by the
                    // empty subscribe.
                    requestCallPermissions()
                }
                .subscribe()
        disposable.addTo(disposables)

        // 2. If permissions result is ok, accept call
        val resultDisposable = permissionSubject.subscribe {
            pendingAction()
        }
        resultDisposable.addTo(disposables)
    }

    /**
     * Loads the default ringtone URI plus the audio and vibrator services for later use by
     * stopRingtone.
     */
    private fun initRingtones(context: IncomingCallActivity) {
        Timber.d("initRingtones")
        val ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        Timber.d("initRingtones ringtone uri=$ringtoneUri; context=$context")
        ringtone = RingtoneManager.getRingtone(context, ringtoneUri)
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    private fun onCallStateChanged(activity: IncomingCallActivity, model: ContactPhoneNumberUiModel, screenEvent: ScreenEvent?) {
        Timber.d("XXX observed CurrentCallState: " + screenEvent?.name)
        // For example, NEXT_INCOMING_CALL sets screenState to true and keeps the screen open.
        // Every CLOSE_* event finishes the activity, and only CLOSE_SCREEN_START_CALL also opens
        // CallActivity.
        return when (screenEvent) {
            ScreenEvent.FIRST_INCOMING_CALL -> {
                screenState.set(false)
            }
            ScreenEvent.NEXT_INCOMING_CALL -> {
                screenState.set(true)
            }
            ScreenEvent.CLOSE_SCREEN_START_CALL -> {
                activity.finish()
                CallActivity.openWithContact(activity, model)
            }
            ScreenEvent.CLOSE_SCREEN -> {
                activity.finish()
            }
            ScreenEvent.CLOSE_SCREEN_WITH_FAILURE -> {
                activity.finish()
            }
            null -> TODO("fix it: should never happen")
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // After the superclass handles it, the result goes to onCallPermissionsResult together
        // with the request code.
        onCallPermissionsResult(requestCode, grantResults)
    }

    private fun stopRingtone() {
        Timber.d("stopRingtone (ringtone=$ringtone)")
        // Only one output is stopped. In vibrate ringer mode the vibration is cancelled and the
        // ringtone is left alone. In normal mode the ringtone is stopped and the vibrator is not
        // touched.
        if (AudioManager.RINGER_MODE_VIBRATE == audioManager!!.ringerMode) {
            Timber.d("stopRingtone in ringermode")
            vibrator!!.cancel()
        } else {
            Timber.d("stopRingtone not in ringermode")
            ringtone?.stop()
        }
    }

    // endregion
}
