/*
 * Handles headset media-button and Bluetooth headset audio-state broadcasts while calls are in
 * progress. On release of the play key, it reads the current calls and, in priority order, hands
 * the first incoming call to callAcceptInteractor followed by audioRouteUseCase, or stops an
 * active or held call, or does nothing. Failures show a toast on the main thread and are then
 * logged. On an audio-state change, it waits 1.2 seconds and, if the router is not on Bluetooth
 * SCO and the state is disconnected, routes audio to the earpiece and then disables SCO.
 * handleAudioDisconnected follows the play path but rejects the incoming call instead.
 */
package com.mj.callapp.background.receivers

import app.adapter.PlayAudioAction
import android.annotation.SuppressLint
import android.bluetooth.BluetoothHeadset
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.widget.Toast
import com.ralretra.mobile.R
import com.mj.callapp.addTo
import com.mj.callapp.domain.interactor.sip.HangUpAndReregisterInteractor
import com.mj.callapp.domain.interactor.sip.HangUpCallInteractor
import com.mj.callapp.domain.interactor.sip.SipCallTerminator
import com.mj.callapp.domain.util.AudioRouter
import app.datasource.CurrentCallsProvider
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.sip.CurrentCall
import timber.log.Timber
import app.calls.usecase.GetCallByIdUseCase
import java.util.concurrent.TimeUnit

class BluetoothButtonReceiver : BroadcastReceiver(), KoinComponent {

    val context: Context by inject()
    val callManager: CurrentCallsProvider by inject()
    private val audioRouteUseCase: GetCallByIdUseCase by inject()
    private val callAcceptInteractor: SipCallTerminator by inject()
    private val callRejectInteractor: HangUpAndReregisterInteractor by inject()
    private val callStopInteractor: HangUpCallInteractor by inject()
    private val audioRouteController: AudioRouter by inject()
    private val routeCallToEarPieceUseCase: PlayAudioAction by inject()

    /**
     * Holds only the earpiece-routing subscription; the call-handling chains below are not added
     * here.
     */
    val disposables = CompositeDisposable()

    private fun handleAudioDisconnected() {

        Timber.d("On disconnected audio")

        // An incoming call takes priority over any other call. For example, with one INCOMING and
        // one ACTIVE call, only the incoming one is rejected and the active call keeps running.
        callManager.execute()
                .flatMapCompletable { currentCalls ->
                    val callToAccept = currentCalls.firstOrNull { it.state == CurrentCall.CallState.INCOMING }
                    // An empty string marks "no incoming call", so a call whose callId is empty
                    // also falls through to the next branch.
                    val incomingId: String = callToAccept?.callId ?: ""
                    val outgoingCall = CurrentCall.pickActiveOrHeldCall(currentCalls)
                    if (incomingId.isNotEmpty()) {
                        // audioRouteUseCase runs only if the reject completes. If either step
                        // errors, the toast is shown and the error still reaches the subscribe
                        // error handler, which logs it.
                        callRejectInteractor.execute(incomingId)
                                .andThen(audioRouteUseCase.execute(incomingId))
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnError { error -> Timber.e(error, "Couldn't reject call").apply { Toast.makeText(context, "Couldn't reject call: ${error.localizedMessage}", Toast.LENGTH_SHORT).show() } }
                    } else if (outgoingCall != null) {
                        callStopInteractor.execute(outgoingCall.callId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnError { error -> Timber.e(error, "Couldn't stop call").apply { Toast.makeText(context, R.string.call_cannot_stop, Toast.LENGTH_SHORT).show() } }
                    } else {
                        Completable.complete()
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onAudioDisconnectComplete() }, { Timber.e(it) })
    }

    private fun onAudioDisconnectComplete() {
        Timber.d("Bluetooth audio disconnected action completed")
    }

    private fun handlePlayClicked() {

        Timber.d("On play clicked")

        callManager.execute()
                .flatMapCompletable { currentCalls ->
                    val callToAccept = currentCalls.firstOrNull { it.state == CurrentCall.CallState.INCOMING }
                    val incomingId: String = callToAccept?.callId ?: ""
                    val outgoingCall = CurrentCall.pickActiveOrHeldCall(currentCalls)
                    if (incomingId.isNotEmpty()) {
                        // This is the same chain as the reject path but uses callAcceptInteractor,
                        // so the caller's audio route is applied only after the accept completes.
                        callAcceptInteractor.createCompletable(incomingId)
                                .andThen(audioRouteUseCase.execute(incomingId))
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnError { error -> Timber.e(error, "Couldn't accept call").apply { Toast.makeText(context, "Couldn't accept call: ${error.localizedMessage}", Toast.LENGTH_SHORT).show() } }
                    } else if (outgoingCall != null) {
                        callStopInteractor.execute(outgoingCall.callId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnError { error -> Timber.e(error, "Couldn't stop call").apply { Toast.makeText(context, R.string.call_cannot_stop, Toast.LENGTH_SHORT).show() } }
                    } else {
                        Completable.complete()
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onPlayComplete() }, { Timber.e(it) })
    }

    private fun onPlayComplete() = Timber.d("Bluetooth play button action completed")

    @SuppressLint("CheckResult")
    override fun onReceive(context: Context, intent: Intent?) {
        Timber.d("onReceive(): intent.action: ${intent?.action}")

//        Bluetooth call accepting action
        if (intent != null && intent.action == Intent.ACTION_MEDIA_BUTTON) {
            // The event is null when the extra is missing. Only ACTION_UP is handled, so each
            // press acts once instead of on both key down and key up.
            val event: KeyEvent? = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT)
            if (event != null && event.action == KeyEvent.ACTION_UP) {
                when {
                    // Only KEYCODE_MEDIA_PLAY is matched; other media keys reach no branch and are
                    // ignored.
                    event.keyCode == KeyEvent.KEYCODE_MEDIA_PLAY -> handlePlayClicked()
                }
            }
        }

// background audio routing to Ear Piece

        if (intent != null && intent.action == BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED) {
            // -1 is used when the extra is absent. It never equals STATE_AUDIO_DISCONNECTED, so no
            // routing happens in that case.
            val state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1)
            // Completable.timer emits on RxJava's computation scheduler by default, so the routing
            // check runs off the main thread. The state passed in is the one captured at broadcast
            // time.
            Completable.timer(1200, TimeUnit.MILLISECONDS).subscribe {
                routeToEarPieceOnAudioState(state)
            }
        }
    }


    private fun routeToEarPieceOnAudioState(audioState: Int) {

        // The method continues only when isNotOnBluetoothSco() returns true; otherwise it returns
        // at once.
        if (!audioRouteController.isNotOnBluetoothSco()) return else {
            if (audioState == BluetoothHeadset.STATE_AUDIO_DISCONNECTED) {
                Timber.d("Bluetooth audio is not available switch to EarPiece")

                // SCO is disabled only after the earpiece route completes. On error the failure is
                // logged and SCO is left unchanged.
                routeCallToEarPieceUseCase.execute().subscribe({ disconnectBluetoothAudio() }, { Timber.e(it, "cannot routeCallToEarPieceUseCase") })
                        .addTo(disposables)

            }
        }

    }

    private fun disconnectBluetoothAudio() {
        // This subscription is not added to disposables; its errors are only logged.
        audioRouteController.disableBluetoothSco().subscribe({}, { Timber.e(it) })
    }
}
