/*
 * Handles the actions sent by a call notification. The intent's action string picks one of three
 * jobs: hang up, toggle the microphone, or switch the audio route. Dependencies come from Koin the
 * first time they are used. Each job builds an RxJava chain that does its work on the io scheduler
 * and reports back on the main thread. On success it writes a debug log through a companion
 * helper, and on failure it logs the error and shows a Toast. onHandleIntent returns as soon as
 * the chain is subscribed, before the work itself completes.
 */
package com.mj.callapp.background

import android.app.IntentService
import android.content.Intent
import android.widget.Toast
import app.adapter.AudioEventSource
import app.adapter.PauseAudioAction
import app.adapter.PlayAudioAction
import app.adapter.SoundEnabledChecker
import app.datasource.CurrentCallsProvider
import app.notify.Notifier
import app.sip.CurrentCall
import com.ralretra.mobile.R
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.domain.interactor.sip.HangUpCallInteractor
import com.mj.callapp.domain.interactor.sip.SipShutdown
import com.mj.callapp.domain.util.AudioRouter
import com.mj.callapp.ui.utils.AnalyticsTracker
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.getKoin
import timber.log.Timber

class CallNotificationActionService : IntentService(
    CallNotificationActionService::class.java.simpleName
) {

    /**
     * Each Koin-backed field is resolved only on first access. SYNCHRONIZED lazy makes concurrent
     * first accesses share one instance.
     */
    val settings: AppNotificationFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<AppNotificationFactory>()
    }

    val storage: Notifier by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<Notifier>() }

    val callManager: CurrentCallsProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<CurrentCallsProvider>() }

    private val hangupInteractor: HangUpCallInteractor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<HangUpCallInteractor>() }
    private val audioRouter: AudioEventSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<AudioEventSource>() }
    private val microphoneInteractor: SipShutdown by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<SipShutdown>() }
    private val loudspeakerManager: PlayAudioAction by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<PlayAudioAction>() }
    private val earpieceManager: PauseAudioAction by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<PauseAudioAction>() }
    private val bluetoothAvailability: SoundEnabledChecker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<SoundEnabledChecker>() }

    val analyticsTracker: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<AnalyticsTracker>()
    }

    override fun onHandleIntent(intent: Intent?) {
        // A null intent or an unrecognised action reaches the else branch and does nothing.
        when (intent?.action) {
            "action.hangup" -> {
                // Gets the current calls, picks the highest-priority one and hangs it up by its
                // id. If pickHighestPriorityCall returns null, the !! throws inside the mapper.
                // RxJava turns that into an error for the chain, so the user sees the cannot-stop
                // toast.
                callManager.execute()
                    .flatMapCompletable { calls ->
                        val execute =
                            hangupInteractor.execute((CurrentCall.CallState.pickHighestPriorityCall(calls)!!.callId))
                        execute
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { logHangupSent("Call hangup sent") },
                        { e ->
                            Timber.e(e, "Couldn't stop call")
                            Toast.makeText(
                                this@CallNotificationActionService,
                                R.string.call_cannot_stop,
                                Toast.LENGTH_SHORT
                            ).show()
                        })
                // Runs right after subscribing, so the end_call event is tracked whether or not
                // the hang-up later succeeds.
                analyticsTracker.trackEventFull("end_call", AnalyticsEvent.CALL, "call")

            }
            "action.mute" -> {
                // subscribeOn affects the upstream wherever it sits, so this work still starts on
                // io even though it is written after observeOn.
                microphoneInteractor.execute()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        logMuteSent("mute/unmute mic sent")
                    }, { e ->
                        Timber.e(e, "Couldn't send toggle mute microphone")
                        Toast.makeText(this@CallNotificationActionService, R.string.couldnt_change_microphone_state, Toast.LENGTH_SHORT).show()
                    })
            }
            "action.loudspeaker" -> {
                // Only the first route emitted is used. firstOrError fails the chain, and shows
                // the loudspeaker toast, if the source completes without emitting.
                audioRouter.execute().firstOrError()
                    .flatMapCompletable { audioSource ->
                        // Switch the route only when allowed and the audio is not on Bluetooth SCO
                        if (bluetoothAvailability.isSoundEnabled() && audioSource != AudioRouter.AudioRoute.BLUETOOTH_SCO) {
                            // If the route is LOUD_SPEAKER, the play action runs; any other
                            // allowed route, such as the earpiece, runs the pause action.
                            if (audioSource == AudioRouter.AudioRoute.LOUD_SPEAKER)
                                loudspeakerManager.execute()
                            else
                                earpieceManager.execute()
                        } else {
                            // When sound is not enabled or the route is Bluetooth SCO, the chain
                            // completes without changing anything and still logs success.
                            Completable.complete()
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        logToggleLoudspeakerSent("Toggle loudspeaker sent")
                    }, { e ->
                        Timber.e(e, "Couldn't send toggle loudspeaker")
                        Toast.makeText(this@CallNotificationActionService, R.string.couldnt_change_loudspeaker_state, Toast.LENGTH_SHORT).show()
                    })
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * These helpers only write their message at debug level through Timber.
     */
    companion object {
        private fun logToggleLoudspeakerSent(message: String) {
            Timber.d(message)
        }

        private fun logMuteSent(message: String) {
            Timber.d(message)
        }

        private fun logHangupSent(message: String) {
            Timber.d(message)
        }
    }
}
