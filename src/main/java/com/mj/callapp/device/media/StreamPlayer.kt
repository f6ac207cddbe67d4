/*
 * Streams audio from a URL through one Android MediaPlayer and exposes each control step as an Rx
 * Completable that runs on the io scheduler. prepare must finish before start: it first fetches an
 * authorization code, then sets the data source with request headers and prepares the player,
 * moving state from LOADING to PREPARED. Player listeners and a polling interval feed the state,
 * position and buffering subjects that observers read. The synchronized state property is shared
 * by the control calls and the player callbacks. The audio manager switches to in-communication
 * mode only while playback is started.
 */
package com.mj.callapp.device.media

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import com.mj.callapp.device.utils.addTo
import com.mj.callapp.domain.interactor.authorization.AuthorizationCodeInteractor
import com.mj.callapp.domain.util.MediaPlayer2
import com.mj.callapp.domain.util.MediaPlayerState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class StreamPlayer(
    private val mediaPlayer: MediaPlayer,
    private val getAuthorizationCodeUseCase: AuthorizationCodeInteractor,
    val context: Context
) : MediaPlayer2 {

    /**
     * Every Completable here subscribes on this io scheduler, so player calls run off the caller's
     * thread but not always on the same thread.
     */
    val playerScheduler: Scheduler = Schedulers.io()

    private val disposables = CompositeDisposable()

    private val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Publish subjects give new subscribers only later values, while the behavior subjects replay
     * the latest state or speakerphone value at once.
     */
    val positionSubject: Subject<Int> = PublishSubject.create<Int>()
    val stateSubject: Subject<MediaPlayerState> = BehaviorSubject.create<MediaPlayerState>()
    val speakerphoneSubject: Subject<Boolean> = BehaviorSubject.create<Boolean>()
    val bufferingSubject: Subject<Int> = PublishSubject.create<Int>()

    /**
     * Starts as null so the init assignment of false counts as a change and reaches the audio
     * manager. Null and unchanged values are ignored, and the field is updated and emitted only if
     * the audio manager call succeeds.
     */
    var speakerphoneOn: Boolean? = null
        set(value) {
            if (value == null || value == field) return
            try {
                audioManager.isSpeakerphoneOn = value
                field = value
                speakerphoneSubject.onNext(value)
            } catch (e: Throwable) {
                // Failures are only logged
                Timber.e(e, "very weird crash :(")
            }
        }

    var state: MediaPlayerState = MediaPlayerState.IDLE
        /**
         * Written both from control calls and from MediaPlayer listener callbacks, hence
         * synchronized. Only real changes are logged and emitted.
         */
        @Synchronized set(value) {
            if (value != field) {
                field = value
                Timber.d("Player state: ${value.name}")
                stateSubject.onNext(value)
            }
        }

    /**
     * While playing, this holds the current playback position in milliseconds, emitted on
     * positionSubject. On completion it becomes the total length. It is -1 until the first update.
     */
    var duration: Int = -1
        @Synchronized set(value) {
            if (value != field) {
                field = value
                positionSubject.onNext(value)
            }
        }

    /**
     * Percent values from the buffering listener; -1 means no update yet.
     */
    var bufferingProgress: Int = -1
        set(value) {
            if (value != field) {
                field = value
                Timber.d("Buffering progress: $value")
                bufferingSubject.onNext(value)
            }
        }

    init {
        speakerphoneOn = false
    }

    override fun toggleSpeakerphone(): Completable {
        return Completable.fromAction {
            // A null value counts as off, so the first toggle turns the speakerphone on.
            speakerphoneOn = !(speakerphoneOn ?: false)
        }.subscribeOn(playerScheduler)
    }

    override fun observeSpeakerphone(): Observable<Boolean> {
        return speakerphoneSubject
    }

    override fun prepare(url: String): Completable {
        return Completable.create { emitter ->
            val hasToSetData = state == MediaPlayerState.IDLE
            state =  MediaPlayerState.LOADING

            if (!hasToSetData) {
                mediaPlayer.reset()
            }

            mediaPlayer.setOnInfoListener { _, what, _ ->
                when (what) {
                    MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                        state = MediaPlayerState.BUFFERING
                    }
                    MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                        // When buffering ends, whether the player is actually playing decides
                        // between STARTED and PAUSED.
                        state = if (mediaPlayer.isPlaying) {
                            MediaPlayerState.STARTED
                        } else {
                            MediaPlayerState.PAUSED
                        }
                    }
                }
                // Returning false tells MediaPlayer that the info event was not consumed.
                false
            }

            mediaPlayer.setOnBufferingUpdateListener { _, percent ->
                bufferingProgress = percent
            }

            // Polls every 500 ms but updates only while playing. The setter drops repeats, so a
            // stalled position emits once. Each prepare adds another poller until reset or release
            // clears them.
            val videoPositionDisposable = Observable.interval(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(playerScheduler)
                .subscribe {
                    val currentPosition = mediaPlayer.currentPosition
                    if (mediaPlayer.isPlaying) {
                        duration = currentPosition
                    }
                }
            videoPositionDisposable.addTo(disposables)

            mediaPlayer.setOnCompletionListener {
                val responseDuration = mediaPlayer.duration
                // MediaPlayer reports -1 when the length is unknown, and that is stored as 0 here.
                duration = if (responseDuration < 0) 0 else responseDuration
                state = MediaPlayerState.COMPLETED
            }

            // The data source is set only after the authorization code arrives, inside its
            // callback. A failed fetch is passed straight to the emitter.
            getAuthorizationCodeUseCase.execute()
                .subscribe({ authorizationCode ->
                    val headers = hashMapOf<String, String>()
                    headers["Authorization"] = authorizationCode
                    headers["accept"] = "audio/wav"
                    headers["User-Agent"] = "smb/5.5.11.1634A0"
                    try {
                        mediaPlayer.setDataSource(context, Uri.parse(url), headers)
                        val attributes = AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                            .build()
                        mediaPlayer.setAudioAttributes(attributes)
                        // prepare() blocks until the stream is ready, on whatever thread delivers
                        // the authorization code.
                        mediaPlayer.prepare()
                        state = MediaPlayerState.PREPARED
                    } catch (e: Exception) {
                        // The player goes back to IDLE after a failure, so start will refuse it
                        // and the next prepare will not reset it again.
                        mediaPlayer.reset()
                        state = MediaPlayerState.IDLE
                        emitter.onError(e)
                    }
                    // The call mode is left normal until start switches it.
                    audioManager.mode = AudioManager.MODE_NORMAL
                    emitter.onComplete()
                }, { e -> emitter.onError(e) })
            // Disposing only logs. It does not cancel the authorization fetch or undo any player
            // step.
            emitter.setCancellable {
                Timber.d("Completable unsubscribed")
            }
        }.subscribeOn(playerScheduler)
    }

    override fun start(): Completable {
        return Completable.create { emitter ->
            if (state == MediaPlayerState.IDLE) {
                emitter.onError(IllegalStateException("Cannot play stream before it's prepared"))
                return@create
            }
            try {
                mediaPlayer.start()
                state = MediaPlayerState.STARTED
                // Pause, reset, release and prepare all return the mode to normal.
                audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
            emitter.setCancellable {
                Timber.d("Completable unsubscribed")
            }
        }.subscribeOn(playerScheduler)
    }

    override fun pause(): Completable {
        return Completable.create { emitter ->
            try {
                // No state check is made here. Any MediaPlayer exception, for example from an
                // invalid state, goes to onError.
                mediaPlayer.pause()
                state = MediaPlayerState.PAUSED
                audioManager.mode = AudioManager.MODE_NORMAL
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
            emitter.setCancellable {
                Timber.d("Completable unsubscribed")
            }
        }.subscribeOn(playerScheduler)
    }

    override fun reset(): Completable {
        return Completable.create { emitter ->
            try {
                mediaPlayer.reset()
                // Stops the position pollers that prepare added, so the next prepare starts with a
                // single poller.
                disposables.clear()
                // Runs through the setter, so the audio manager is only called if the speakerphone
                // was on.
                speakerphoneOn = false
                audioManager.mode = AudioManager.MODE_NORMAL
                state = MediaPlayerState.IDLE
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
            emitter.setCancellable {
                Timber.d("Completable unsubscribed")
            }
        }.subscribeOn(playerScheduler)
    }

    override fun observeState(): Observable<MediaPlayerState> {
        return stateSubject
    }

    override fun observeBuffering(): Observable<Int> {
        return bufferingSubject
    }

    override fun observePosition(): Observable<Int> {
        return positionSubject
    }

    override fun observeIsPlaying(): Observable<Boolean> {
        // Every state emission maps to a value, so BUFFERING, PAUSED and COMPLETED all yield
        // false.
        return stateSubject.map { it == MediaPlayerState.STARTED }
    }

    // The length is known once the stream is prepared, and again when it completes.
    override fun observeDuration(): Observable<Int> {
        return stateSubject
            .filter { it == MediaPlayerState.PREPARED || it == MediaPlayerState.COMPLETED }
            .map { mediaPlayer.duration }
    }

    override fun release(): Completable {
        return Completable.fromAction {
            // The pollers are cleared before release so they stop reading the released player.
            disposables.clear()
            mediaPlayer.release()
            audioManager.mode = AudioManager.MODE_NORMAL
            state = MediaPlayerState.IDLE
        }.subscribeOn(playerScheduler)
    }
}
