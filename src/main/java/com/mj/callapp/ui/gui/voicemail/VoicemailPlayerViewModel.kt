/*
 * Backs one voicemail row. It turns player events into observable fields that the layout binds to,
 * and handles the row's clicks for playing, stopping, toggling the speaker, calling back and
 * opening messages. onClickActivated subscribes to the player's progress, state and loudspeaker
 * streams and keeps those subscriptions in disposables. onClickPlay loads the voicemail URL only
 * while playerReady is false, then starts playback; that chain is kept in persistentDisposables.
 * resetPlayer ends the activation and clears the live subscriptions, while releasePlayer clears
 * the persistent ones. Because playerReady changes only through state events, onClickActivated
 * must run before play for later plays to skip reloading the URL.
 */
package com.mj.callapp.ui.gui.voicemail

import android.annotation.SuppressLint
import android.view.View

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import com.mj.callapp.addTo
import com.mj.callapp.domain.interactor.features.AccountExtensionInteractor
import com.mj.callapp.domain.interactor.voicemail.DeleteVoicemailUseCase
import com.mj.callapp.domain.interactor.voicemail.PauseVoicemailPlayerUseCase
import com.mj.callapp.domain.interactor.voicemail.PlayVoicemailUseCase
import com.mj.callapp.domain.interactor.voicemail.ResetVoicemailPlayerUseCase
import com.mj.callapp.domain.interactor.voicemail.StartVoicemailPlayerUseCase
import com.mj.callapp.domain.interactor.voicemail.TrackLoudspeakerStateUseCase
import com.mj.callapp.domain.interactor.voicemail.GetVoicemailPlayerDurationUseCase
import com.mj.callapp.domain.interactor.voicemail.GetVoicemailPlayerStatusUseCase
import com.mj.callapp.domain.interactor.voicemail.ReleaseVoicemailPlayerUseCase
import com.mj.callapp.ui.gui.chats.messages.MessageListActivity
import com.mj.callapp.ui.model.VoicemailUiModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.utils.CallPlacer
import com.mj.callapp.ui.utils.formatDurationHms
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.domain.util.MediaPlayerState
import com.mj.callapp.domain.util.MediaPlayer2

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import phone.PhoneFormatter as PhoneNumberFormatter
import app.adapter.SoundEnabledChecker

import timber.log.Timber

/**
 * Built once per voicemail, with its own pair of disposable sets; the Koin inject delegates
 * resolve lazily on first access, except settings, which init reads at construction.
 */
@Suppress("unused")
class VoicemailPlayerViewModel(private var voicemail: VoicemailUiModel) : KoinComponent {

    /** Voicemail shown by this item. */
    fun getVoicemail(): VoicemailUiModel = voicemail

    /**
     * Replace the currently bound voicemail.
     */
    fun setVoicemail(newVoicemail: VoicemailUiModel) {
        // Only the model is swapped; durationText keeps the value formatted from the first
        // voicemail in init, while did and msgId read later come from the new one.
        voicemail = newVoicemail
    }

    private var headsetState = ObservableBoolean(false)

    fun getHeadsetState(): ObservableBoolean = headsetState

    fun setHeadsetState(headsetState: ObservableBoolean) {
        // Replaces the observable object itself, so a binding still holding the previous object
        // sees no later changes until it calls getHeadsetState again.
        this.headsetState = headsetState
    }

    /** Raw playback progress as reported by the player. */
    private val progressValue = ObservableInt(0)

    fun getProgressValue(): ObservableInt = progressValue

    /**
     * Set true by LOADING and BUFFERING events, and false by PREPARED, STARTED, PAUSED and IDLE;
     * COMPLETED leaves it as it is.
     */
    private val loadingState = ObservableBoolean(false)
    fun getLoadingState(): ObservableBoolean = loadingState

    private val playingState = ObservableBoolean(false)
    fun getPlayingState(): ObservableBoolean = playingState

    private val startUseCase by inject<StartVoicemailPlayerUseCase>()

    private val urlUseCase by inject<PlayVoicemailUseCase>()

    private val stopUseCase by inject<PauseVoicemailPlayerUseCase>()

    private val resetMediaPlayerUseCase by inject<ResetVoicemailPlayerUseCase>()

    private val progressUseCase by inject<GetVoicemailPlayerDurationUseCase>()

    private val stateUseCase by inject<GetVoicemailPlayerStatusUseCase>()

    private val trackLoudspeakerStateUseCase by inject<TrackLoudspeakerStateUseCase>()

    private val loudspeaker = ObservableBoolean(false)
    fun getLoudspeaker(): ObservableBoolean = loudspeaker

    val featuresUseCase by inject<AccountExtensionInteractor>()

    private val acknowledgeUseCase by inject<ReleaseVoicemailPlayerUseCase>()

    private val voicemailUseCase by inject<DeleteVoicemailUseCase>()

    val analyticsTracker by inject<AnalyticsTracker>()

    val callLauncher by inject<CallPlacer>()

    val settings by inject<SoundEnabledChecker>()

    /**
     * Holds the per-activation stream subscriptions, which resetPlayer clears.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds the play and reset chains, which resetPlayer does not touch; only releasePlayer clears
     * them.
     */
    private val persistentDisposables = CompositeDisposable()

    /** Whether this item is activated and subscribed to the player's updates. */
    private var playbackActive = false

    fun isPlaybackActive(): Boolean = playbackActive

    fun setPlaybackActive(on: Boolean) {
        playbackActive = on
    }

    /**
     * Goes true on PREPARED and false on IDLE, and only while the state subscription is live;
     * onClickPlay uses it to decide whether the URL must be loaded first.
     */
    private var playerReady:Boolean = false

    private val progressText =  ObservableField("00:00")

    fun getProgressText(): ObservableField<String> = progressText

    private val durationText = ObservableField("00:00")

    fun getDurationText(): ObservableField<String> = durationText

    private var autoPlay = true

    fun isAutoPlay(): Boolean = autoPlay

    fun setAutoPlay(on: Boolean) {
        autoPlay = on
    }

    private val msDivisor = 1e3f

    init {
        // Seeded from the sound setting; inside this class it is read only through isAutoPlay.
        autoPlay = settings.isSoundEnabled()
        // Duration goes to the formatter as is, whereas progress values pass through
        // progressToMillis first.
        durationText.set(formatDurationHms(voicemail.duration.toLong()))
    }

    /**
     * Divides by 1000 and truncates toward zero, so a progress of 83500 gives 83 and anything
     * under 1000 gives 0; the result goes to the same formatter that init feeds with
     * duration.
     */
    private fun progressToMillis(prog: Int):Long{
        Timber.d("Voicemail progress: $prog")
        val result =(prog / msDivisor).toLong()
        return result
    }

    /** Resets the progress and subscribes to the player's progress, state and loudspeaker updates. */
    @SuppressLint("CheckResult")
    fun onClickActivated(view: View){

        Timber.d("onClickActivated")
        playbackActive = true
        progressValue.set(0)
        // Shows a zeroed position before the first progress event arrives, since
        // progressToMillis(0) is 0.
        progressText.set(formatDurationHms(progressToMillis(0)))

        // Each call adds a new set of subscriptions, so activating again without resetPlayer
        // leaves two sets updating the same fields; progress errors are only logged.
        progressUseCase.execute().subscribe(
            {
                progressValue.set(it)
                progressText.set(formatDurationHms(progressToMillis(it)))
            },
            TrackingErrorHandler
        ).addTo(disposables)

        stateUseCase.execute()
            .subscribe {
                Timber.d("MediaPlayer state: ${it.name}")
                // Every state maps onto the three flags here, and states not listed leave all
                // fields unchanged.
                when(it){
                    MediaPlayerState.PREPARED -> {
                        loadingState.set(false)
                        playerReady = true
                    }
                    MediaPlayerState.STARTED -> {
                        playingState.set(true)
                        loadingState.set(false)
                    }
                    MediaPlayerState.PAUSED -> {
                        playingState.set(false)
                        loadingState.set(false)
                    }
                    MediaPlayerState.IDLE ->{
                        playingState.set(false)
                        loadingState.set(false)
                        playerReady = false
                    }

                    // playerReady stays true, so the next play restarts without loading the URL
                    // again.
                    MediaPlayerState.COMPLETED -> {
                        playingState.set(false)
                    }

                    MediaPlayerState.LOADING -> {
                        loadingState.set(true)
                    }

                    MediaPlayerState.BUFFERING ->{
                        loadingState.set(true)
                    }
                    else -> {}
                }
            }
            ?.addTo(disposables)


        // loudspeaker changes only through this stream, including after onToggleClick.
        trackLoudspeakerStateUseCase.execute()
            .subscribe {
                loudspeaker.set(it)
            }.addTo(disposables)

    }

    /**
     * Returns the unsubscribed Completable, so nothing is deleted until the caller subscribes.
     */
    fun deleteVoicemail(voicemailId:String):Completable{
        return voicemailUseCase.execute(voicemailId)
    }

    @SuppressLint("CheckResult")
    fun onClickMakeCall(view:View){
        // Pauses playback before the dialer opens.
        stopPlayback()
        val deviceId = voicemail.did
        Timber.d("onClickMakeCall() $deviceId")
        // Calls use the dial-digit form of did, while openMessages uses the formatted
        // phone number.
        callLauncher.dialNumber(PhoneNumberFormatter.toDialDigits(deviceId),
            view.context)
        analyticsTracker.trackEvent(
            "outgoing_call",
            AnalyticsEvent.CALL,
            "voicemail"
        )
    }

    fun onStopClick(view: View){
        stopPlayback()
    }

    private val speakerPlayer by inject<MediaPlayer2>()

    /** Switches playback between loudspeaker and earpiece; loudspeaker follows the player's state. */
    fun onToggleClick(view: View){
        // The subscription is not kept in either disposable set.
        speakerPlayer.toggleSpeakerphone().subscribe()
    }

    @SuppressLint("CheckResult")
    fun onClickPlay(view: View){
        Timber.d("onClickPlay")

        // The value emitted by featuresUseCase becomes the path segment before msgId; for example
        // a value of 77 and msgId m5 give the base URL followed by voicemails/77/m5.
        val pre: Completable = if (!playerReady) {
            featuresUseCase.execute()
                .flatMapCompletable { voicemailId ->
                    val url = "${network.restBaseUrl(view.context)}voicemails/$voicemailId/${voicemail.msgId}"
                    urlUseCase.execute(url)
                }
                .doOnComplete { Timber.d("Successful prepare media player") }
        } else {
            Completable.complete()
        }

        // startUseCase runs only after pre completes; an error from either is logged and recorded
        // by CrashReporter. Work is subscribed on the io scheduler and observed on the main
        // thread, and the chain is kept in the persistent set, so resetPlayer does not cancel a
        // start that is in progress.
        pre.andThen(startUseCase.execute())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { Timber.d("Playing voicemail started") },
                CrashReporter
            )
            .addTo(persistentDisposables)
    }

    @SuppressLint("CheckResult")
    fun openMessages(view: View){
        MessageListActivity.start(
            view.context,
            PhoneNumberFormatter.formatPhoneNumber(voicemail.did),
        )
    }

    fun acknowledgeVoicemail(view: View){
        // The subscription result is not kept.
        acknowledgeUseCase.execute().subscribe()
    }

    fun releasePlayer(){
        // Disposes play and reset chains that are still running; the activation subscriptions
        // remain until resetPlayer clears them.
        persistentDisposables.clear()
    }

    fun stopPlayback(){
        stopUseCase.execute().subscribe()
    }

    fun resetPlayer(){
        // Acts only once per activation, so calling it again while inactive does nothing. The live
        // subscriptions are cleared before the reset is issued.
        if (playbackActive) {
            playbackActive = false
            disposables.clear()
            resetMediaPlayerUseCase.execute()
                .subscribe()
                .addTo(persistentDisposables)
        }
    }

}
