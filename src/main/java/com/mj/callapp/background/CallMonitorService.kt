/*
 * Keeps the ongoing-call notification and a draggable floating overlay widget in step with the
 * current calls, and hangs up when the app's task is removed. onCreate starts three Rx pipelines
 * on the shared disposables: a contact-based notification, a once-per-second status or duration
 * refresh, and an audio-route update. All three write to the one notification id. Bound clients
 * reach onSuccess and onFailure through CallBinder: onSuccess inflates the widget when the call
 * states qualify and starts its own one-second timer, and onFailure removes the widget and stops
 * that timer. Unbind, task removal and destroy call onFailure and cancel the notification.
 */
package com.mj.callapp.background

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Binder
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
import android.view.WindowManager.LayoutParams.TYPE_PHONE
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleService
import app.adapter.AudioEventSource
import com.ralretra.mobile.R
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.addTo
import com.mj.callapp.domain.interactor.contacts.GetOrCreateContact
import com.mj.callapp.domain.interactor.sip.HangUpCallInteractor
import com.mj.callapp.domain.interactor.sip.SipReadySource
import com.mj.callapp.domain.util.AudioRouter
import com.mj.callapp.ui.gui.call.ongoing.CallActivity
import com.mj.callapp.ui.model.CallState
import com.mj.callapp.ui.model.ContactUiModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.utils.formatDurationHms
import app.datasource.CurrentCallsObservable
import app.datasource.CurrentCallsProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import app.notify.Notifier
import org.koin.android.ext.android.getKoinScope
import app.sip.CurrentCall
import timber.log.Timber

/**
 * Class responsible of monitoring current calls.
 *
 * It keeps the call notification in sync with the latest information.
 */
class CallMonitorService : LifecycleService(), LogUploadCallback {

    /**
     * Each dependency is resolved from the Koin scope only on first access, so nothing is looked
     * up before the service uses it.
     */
    private val contactsInteractor: GetOrCreateContact by lazy {
        getKoinScope().get<GetOrCreateContact>()
    }
    private val callTextFormatter: AppNotificationFactory by lazy {
        getKoinScope().get<AppNotificationFactory>()
    }
    private val notificationController: Notifier by lazy {
        getKoinScope().get<Notifier>()
    }
    private val callRepository: CurrentCallsProvider by lazy {
        getKoinScope().get<CurrentCallsProvider>()
    }
    private val sipCallInteractor: HangUpCallInteractor by lazy {
        getKoinScope().get<HangUpCallInteractor>()
    }
    /**
     * Supplies the AudioRouter.AudioRoute stream that trackVoiceAnalysis combines first.
     */
    private val callListProvider: AudioEventSource by lazy {
        getKoinScope().get<AudioEventSource>()
    }
    /**
     * Supplies the Boolean readiness flag that trackVoiceAnalysis passes to updateAudioState.
     */
    private val audioSourceInteractor: SipReadySource by lazy {
        getKoinScope().get<SipReadySource>()
    }
    /**
     * execute() is observed as a stream of call lists, and all three periodic pipelines subscribe
     * to it separately.
     */
    private val callStateRepository: CurrentCallsObservable by lazy {
        getKoinScope().get<CurrentCallsObservable>()
    }
    private val analyticsTracker: AnalyticsTracker by lazy {
        getKoinScope().get<AnalyticsTracker>()
    }

    /**
     * Holds every long-lived subscription except the widget timer, and is cleared in onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * Guards every write to durationText, because the widget's views exist only between onSuccess
     * and onFailure.
     */
    private var widgetVisible = false
    private var widgetView: View? = null
    private var windowManager: WindowManager? = null

    private val binder = CallBinder()

    private var durationText: TextView? = null

    /**
     * Kept outside disposables so onFailure can stop the widget refresh without touching the
     * notification pipelines.
     */
    private var timerDisposable: Disposable? = null

    /**
     * Calls in any other state, such as INCOMING, DISCONNECTED or CALL_FAILED, trigger neither
     * audio-state notification updates nor a hang-up on task removal.
     */
    private val activeCallStates = listOf(
        CurrentCall.CallState.CALLING,
        CurrentCall.CallState.RINGING,
        CurrentCall.CallState.CONNECTING,
        CurrentCall.CallState.CONFIRMED,
        CurrentCall.CallState.AUDIO_COMING)

    /**
     * One id shared by every show and cancel call, so all pipelines overwrite the same
     * notification.
     */
    private val TAG_CALL_NOTIFICATION = 1

    /**
     * Moves the overlay only vertically by mutating the same layoutParams object that was passed
     * to addView, and opens CallActivity on a tap.
     */
    class FloatingViewTouchListener(val context: Context,
                                    private val layoutParams: WindowManager.LayoutParams,
                                    private val overlayWindowManager: WindowManager?,
                                    private val floatingView: View?) : View.OnTouchListener {

        private var savedWindowY: Int = 0
        private var touchDownRawX: Float = 0.toFloat()
        private var touchDownRawY: Float = 0.toFloat()
        /**
         * True from ACTION_DOWN until the pointer moves past dragThreshold, so a true value on
         * ACTION_UP means the gesture was a tap.
         */
        private var isDragging: Boolean = false

        /**
         * Movement in pixels on either axis that turns a touch into a drag. For example, from a
         * down at rawY 400, a move to rawY 410 keeps it a tap, while a move to rawY 460 drags the
         * widget by 60.
         */
        private val dragThreshold = 15f

        // This method handles dragging and clicking the widget to resume a call
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            // Returning true for every action consumes the whole gesture, which is what keeps
            // ACTION_MOVE and ACTION_UP arriving at this listener.
            when (motionEvent.action) {
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    // A cancelled gesture never opens the call screen, even when no drag occurred.
                    if (isDragging && motionEvent.action == MotionEvent.ACTION_UP) {
                        CallActivity.open(context)
                    }

                    view.performClick()
                }
                MotionEvent.ACTION_DOWN -> {
                    // The window y at touch-down is the base for every later move, so the widget
                    // follows the finger's total offset rather than summing per-event deltas.
                    savedWindowY = layoutParams.y
                    touchDownRawX = motionEvent.rawX
                    touchDownRawY = motionEvent.rawY

                    isDragging = true
                }
                MotionEvent.ACTION_MOVE ->
                    if (abs(touchDownRawX - motionEvent.rawX) > dragThreshold ||
                            abs(touchDownRawY - motionEvent.rawY) > dragThreshold) {

                        isDragging = false
                        // The offset is measured from the raw down point. For example,
                        // savedWindowY 120 with a down at rawY 400 and a move to rawY 460 gives y
                        // = 180.
                        layoutParams.y = savedWindowY + (motionEvent.rawY - touchDownRawY).toInt()

                        overlayWindowManager!!.updateViewLayout(floatingView, layoutParams)
                    }
            }
            return true
        }
    }

    /**
     * From API 26 on, only TYPE_APPLICATION_OVERLAY can be used for app overlays, so TYPE_PHONE is
     * used only below that level. FLAG_NOT_FOCUSABLE leaves key input with the app underneath.
     */
    private fun createWidgetLayoutParams(): WindowManager.LayoutParams {
        val params = if (SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams(
                WRAP_CONTENT,
                WRAP_CONTENT,
                TYPE_APPLICATION_OVERLAY,
                FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT)
        } else {
            WindowManager.LayoutParams(
                WRAP_CONTENT,
                WRAP_CONTENT,
                TYPE_PHONE,
                FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT)
        }
        // With END gravity, x is an offset from the right edge of the screen and y an offset from
        // the top.
        params.gravity = Gravity.TOP or Gravity.END
        params.x = resources!!.getDimension(R.dimen.ongoing_call_widget_x).toInt()
        params.y = resources!!.getDimension(R.dimen.ongoing_call_widget_y).toInt()
        return params
    }

    /**
     * Drives the notification from two subscriptions to the calls stream, d1 and d2, and both are
     * added to disposables.
     */
    private fun startUpdatingNotification2() {
        Timber.d("startUpdatingNotification()")

        // For each non-empty call list, fetches or creates the contact for the highest-priority
        // call's number on the io scheduler, then posts the full call notification on the main
        // thread. An empty list leaves the notification untouched.
        val d1 = callStateRepository
            .execute()
            .subscribe(
                {
                    calls ->
                    Timber.d("updateContact on notification; size of calls = ${calls.size}")
                    when {
                        calls.isNotEmpty() -> {
                            val priorityCall = CurrentCall.CallState.pickHighestPriorityCall(calls)!!
                            Timber.d("updateContact on notification; priority call = ${priorityCall}")

                            contactsInteractor
                                .execute(priorityCall.phoneNumber, true)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    contact ->

                                    if (priorityCall.state != CurrentCall.CallState.DISCONNECTED) {
                                            notificationController.showNotification(
                                                notificationId = TAG_CALL_NOTIFICATION,
                                                notification = callTextFormatter.createCallNotification(ContactUiModel(contact))
                                            )
                                        }
                                },
                                {
                                    e ->
                                    Timber.d("Error reading database ignoring ${e.message}")
                                }).addTo(disposables)
                        }
                    }
                },
                {
                    exception -> Timber.e(exception.message.toString())
                })

        d1.addTo(disposables)

        // The one-second interval only forces re-emission; pairCallsWithWidgetTick discards the
        // tick, so the latest call list is re-rendered every second and the elapsed time advances.
        val d2 = Observable
            .combineLatest(
                callStateRepository.execute(),
                Observable
                    .interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io()),
                BiFunction(::pairCallsWithWidgetTick))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { calls ->
                calls.let { callList ->
                    val priorityCall = CurrentCall.CallState.pickHighestPriorityCall(callList)
                    priorityCall?.let {
                        call ->
                        when (call.state) {
                            CurrentCall.CallState.CONFIRMED -> {
                                // Only a CONFIRMED call shows a running duration, formatted by
                                // formatDurationHms from getElapsedSeconds().
                                val duration = call.getElapsedSeconds().let(::formatDurationHms)
                                notificationController.showUntagged(
                                    notificationId = TAG_CALL_NOTIFICATION,
                                    notification = callTextFormatter.updateCallContent(duration))
                            }
                            CurrentCall.CallState.DISCONNECTED, CurrentCall.CallState.CALL_FAILED -> {
                                notificationController.cancelById(TAG_CALL_NOTIFICATION)
                            }
                            else -> {
                                // Any other state shows its CallState display name, which is a
                                // string resource resolved through getString.
                                notificationController.showUntagged(
                                    notificationId = TAG_CALL_NOTIFICATION,
                                    notification = callTextFormatter.updateCallContent(
                                        getString(CallState.fromCurrentCallState(call.state).displayName)))
                            }
                        }
                    }
                }
            }
        d2.addTo(disposables)
    }

    /**
     * Refreshes the widget text every second from the latest call list until onFailure stops it.
     */
    private fun startUpdatingWidget() {
        Timber.d("XXXXXX startUpdatingWidged()")
        // Disposes any earlier timer first, so repeated calls never leave two loops writing to the
        // widget.
        if (timerDisposable != null) {
            Timber.d("!!!!!!!!!!!!!!!!! timerDisposable!= null")
            timerDisposable?.dispose()
        }

        timerDisposable = Observable
            .combineLatest(
                callStateRepository.execute(),
                Observable
                    .interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io()),
                BiFunction(::pairCallsWithWidgetTick)
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { calls ->
                Timber.d("XXXXXX A=${calls.getOrNull(0)?.state?.name} B=${calls.getOrNull(1)?.state?.name}")

                if (calls.isNotEmpty()) {
                    // Falls back to the first call when no priority call is picked. The list is
                    // known to be non-empty at this point.
                    val priorityCall = CurrentCall.CallState.pickHighestPriorityCall(calls)
                        ?: calls[0]
                    val callState = priorityCall.state
                    if (callState == CurrentCall.CallState.CONFIRMED) {
                        val text = priorityCall.getElapsedSeconds().let(::formatDurationHms)
                        setWidgetText(text)
                    } else {
                        // A DISCONNECTED priority call leaves the last text in place rather than
                        // showing a status.
                        if (callState != CurrentCall.CallState.DISCONNECTED) {
                            showStatusText(CallState.fromCurrentCallState(callState).displayName)
                        }
                    }
                } else {
                    // An empty call list hides the widget, and doing so also disposes this very
                    // subscription.
                    onFailure()
                }
            }
    }

    /**
     * Needs all three streams to emit at least once before any update, and then re-runs on every
     * change of route, readiness or calls.
     */
    private fun trackVoiceAnalysis() {
        val d = Observable.combineLatest(
            callListProvider.execute(),
            audioSourceInteractor.execute(),
            callStateRepository.execute(),
            Function3<AudioRouter.AudioRoute,
                      Boolean,
                      List<CurrentCall>,
                      Triple<AudioRouter.AudioRoute, Boolean, List<CurrentCall>>>(::combineVoiceState)
        ).subscribe { (audioSource, readyForEvents, calls) ->
            if (calls.any { activeCallStates.contains(it.state) }) {
                notificationController.showUntagged(
                    notificationId = TAG_CALL_NOTIFICATION,
                    notification = callTextFormatter.updateAudioState(audioSource, readyForEvents)
                )
            }
        }
        d.addTo(disposables)
    }

    /**
     * Packs the three values into a Triple so that the subscriber can destructure them.
     */
    private fun combineVoiceState(audioSource: AudioRouter.AudioRoute,
                                  readyForEvents: Boolean,
                                  calls: List<CurrentCall>) =
        Triple(audioSource, readyForEvents, calls)

    /**
     * The widget is updated only while visible, but the notification is updated every time.
     */
    private fun showStatusText(@StringRes textResId: Int) {
        if (widgetVisible) {
            durationText!!.setText(textResId)
        }

        notificationController.showUntagged(
            notificationId = TAG_CALL_NOTIFICATION,
            notification = callTextFormatter.updateCallContent(getString(textResId)))
    }

    private fun setWidgetText(text: String) {
        if (widgetVisible) {
            durationText!!.text = text
        }
    }

    /**
     * Returns the list unchanged and ignores the tick value.
     */
    private fun pairCallsWithWidgetTick(calls: List<CurrentCall>, tick: Long): List<CurrentCall> {
        return calls
    }

    private fun logHangupSent() {
        Timber.d("Calls hangup sent")
    }

    private fun onHangupError(e: Throwable) {
        Timber.e(e, "Couldn't stop call")
        Toast.makeText(this, "Couldn't stop call", Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows the widget unless it is already visible or the two call slots do not qualify. It
     * blocks the calling thread while reading the current calls.
     */
    override fun onSuccess() {
        Timber.d("showWidget()")
        if (widgetVisible) {
            return
        }

        val isIncomingCall: Boolean
        val callStateA: CurrentCall.CallState
        val callStateB: CurrentCall.CallState
        run {
            val calls = callRepository.execute().blockingGet()
            // A missing first or second call counts as UNKNOWN, so an empty list gives UNKNOWN for
            // both and the method returns early.
            callStateA = calls.getOrNull(0)?.state ?: CurrentCall.CallState.UNKNOWN
            callStateB = calls.getOrNull(1)?.state ?: CurrentCall.CallState.UNKNOWN
            Timber.d("showWidget: callState: ${callStateA.name} ${callStateB.name}")

            isIncomingCall = callStateB == CurrentCall.CallState.INCOMING
        }

        // The widget is skipped when neither slot holds a live call, or when the first slot is
        // CONFIRMED while the second is INCOMING. For example, DISCONNECTED and RINGING passes,
        // but CONFIRMED and INCOMING returns.
        if (callStateA == CurrentCall.CallState.UNKNOWN ||
                callStateA == CurrentCall.CallState.DISCONNECTED ||
                callStateA == CurrentCall.CallState.CALL_FAILED) {
            if (callStateB == CurrentCall.CallState.UNKNOWN ||
                    callStateB == CurrentCall.CallState.DISCONNECTED ||
                    callStateB == CurrentCall.CallState.CALL_FAILED) {
                return
            }
        } else if (callStateA == CurrentCall.CallState.CONFIRMED &&
                isIncomingCall) {
            return
        }

        Timber.d("showWidget: callState: ${callStateA.name} ${callStateB.name} - pass")
        val inflater = LayoutInflater.from(this)

        widgetView = inflater.inflate(R.layout.ongoing_call_widget, null)
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val layoutParams = createWidgetLayoutParams()

        // The listener receives the same layoutParams object as addView, so its later y changes
        // and updateViewLayout act on this window.
        val listener = FloatingViewTouchListener(
            this,
            layoutParams,
            windowManager,
            widgetView)

        widgetView!!.setOnTouchListener(listener)
        windowManager!!.addView(widgetView, layoutParams)

        durationText = widgetView!!.findViewById(R.id.ongoing_call_duration_text)

        // Set only after addView succeeds and durationText is bound, which keeps the widgetVisible
        // checks valid.
        widgetVisible = true

        startUpdatingWidget()
    }

    /**
     * Can be called repeatedly: it removes the view only if it is still shown and tolerates a null
     * timer.
     */
    override fun onFailure() {
        Timber.d("XXXXXX hideWidget()")
        widgetView?.let {
            if (it.isShown) {
                windowManager!!.removeView(widgetView)
            }
        }

        widgetVisible = false

        // Kill update loop
        timerDisposable?.dispose()
        timerDisposable = null
    }

    override fun onBind(intent: Intent): IBinder? {
        // LifecycleService needs super.onBind to dispatch its lifecycle events before the binder
        // is returned.
        super.onBind(intent)
        Timber.d("onBind() returns binder (not null)")
        return binder
    }

    /**
     * The notification pipelines live for the service's whole lifetime, independent of binding and
     * of the widget.
     */
    override fun onCreate() {
        super.onCreate()
        Timber.d("onCreate()")

        // Start sync between call state and notifications
        startUpdatingNotification2()
        trackVoiceAnalysis()
    }

    override fun onDestroy() {
        Timber.d("onDestroy")
        onFailure()
        notificationController.cancelById(TAG_CALL_NOTIFICATION)
        super.onDestroy()
        // clear() disposes every pipeline and every pending contact lookup or hang-up, while
        // leaving the container usable.
        disposables.clear()
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        Timber.d("onTaskRemoved()")

        super.onTaskRemoved(rootIntent)
        onFailure()

        notificationController.cancelById(TAG_CALL_NOTIFICATION)

        Timber.d("ongoing.CallActivity closed, hanging up")
        // Hangs up the highest-priority call, or the first call if none is picked, but only when
        // some call is in an active state. Otherwise the chain completes at once.
        val sipStopCall = callRepository
            .execute()
            .flatMapCompletable { calls ->
                if (calls.any { activeCallStates.contains(it.state) }) {
                    val state = CurrentCall.CallState.pickHighestPriorityCall(calls)?.callId
                        ?: calls[0].callId

                    sipCallInteractor.execute(state)
                } else {
                    Completable.complete()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(::logHangupSent, ::onHangupError)

        sipStopCall.addTo(disposables)

        analyticsTracker.trackEventFull(
            "end_call",
            AnalyticsEvent.CALL,
            "call"
        )
    }

    /**
     * Hides the widget and the notification, but the pipelines started in onCreate keep running
     * until onDestroy.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        Timber.d("onUnbind()")

        // Remove widget when CallMonitorService unbinds
        onFailure()
        notificationController.cancelById(TAG_CALL_NOTIFICATION)

        return super.onUnbind(intent)
    }

    /**
     * Exposes the service to bound clients only as a LogUploadCallback, so they can reach only
     * onSuccess and onFailure.
     */
    inner class CallBinder : Binder() {
        val service: LogUploadCallback
            get() = this@CallMonitorService
    }
}
