/*
 * Plays the audio around calls: ringing for an incoming call, one-shot key tones and looping tones
 * from raw resources. startRinging chooses by ringer mode. It vibrates in vibrate mode, and in
 * normal mode it plays the default ringtone through a looping MediaPlayer, falling back to a
 * Ringtone object. stopRinging undoes all three. Key tones are loaded into a SoundPool at
 * construction and played by setSignature. The looping tones share one MediaPlayer that exists
 * only while a loop plays: clearNotification and onCallEnded start it, and onCallStarted and
 * release tear it down.
 */
package com.mj.callapp.device.utils

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.Ringtone
import android.media.RingtoneManager
import android.media.SoundPool
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.mj.callapp.domain.util.SipCallListener
import phone.describeThrowable
import resources.R
import timber.log.Timber
import java.util.HashMap
import java.util.Locale

class SoundManager(
    var context: Context
) : SipCallListener {

    private fun buildResourceUri(resId: Int): Uri {
        val uri =
            Uri.parse(String.format(Locale.US, "android.resource://%s/%d", context.packageName, resId))
        return uri
    }


    private lateinit var soundPool: SoundPool
    private var audioManager: AudioManager? = null
    private var vibrator: Vibrator? = null

    private var ringtonePlayer: MediaPlayer? = null

    private var dialTonePlayer: MediaPlayer? = null
    private var ringtone: Ringtone? = null

    /**
     * Vibration waveform of 0 ms delay, 1000 ms on and 1500 ms off; startRinging repeats it from
     * index 0 until stopRinging cancels it.
     */
    private val vibrationPattern = longArrayOf(0, 1000, 1500)


    /**
     * Maps each key symbol to its SoundPool sound id. It is declared above the init block because
     * Kotlin runs initializers in textual order and loadSounds fills this map during init.
     */
    private val toneIds: MutableMap<String, Int> = HashMap(12)

    private var systemDefault = true

    init {
        initSystemServices()
        loadSounds()
    }

    // false on the Samsung SM-T585 and on the Nexus 7
    private val supportCheck = lazy {
        (Build.MANUFACTURER != "samsung" || Build.MODEL != "SM-T585") && Build.MODEL != "Nexus 7"
    }

    /**
     * Up to 12 streams can play at once, one per key; each load returns the id that is later
     * passed to soundPool.play.
     */
    private fun loadSounds() {
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
            .build()

        soundPool = SoundPool.Builder()
            .setMaxStreams(12)
            .setAudioAttributes(audioAttributes)
            .build()

        toneIds["*"] = soundPool.load(context, R.raw.dialtone_ff, 1)
        toneIds["#"] = soundPool.load(context, R.raw.dialtone_pound, 1)
        toneIds["0"] = soundPool.load(context, R.raw.dialtone_0, 1)
        toneIds["1"] = soundPool.load(context, R.raw.dialtone_1, 1)
        toneIds["2"] = soundPool.load(context, R.raw.dialtone_2, 1)
        toneIds["3"] = soundPool.load(context, R.raw.dialtone_3, 1)
        toneIds["4"] = soundPool.load(context, R.raw.dialtone_4, 1)
        toneIds["5"] = soundPool.load(context, R.raw.dialtone_5, 1)
        toneIds["6"] = soundPool.load(context, R.raw.dialtone_6, 1)
        toneIds["7"] = soundPool.load(context, R.raw.dialtone_7, 1)
        toneIds["8"] = soundPool.load(context, R.raw.dialtone_8, 1)
        toneIds["9"] = soundPool.load(context, R.raw.dialtone_9, 1)
    }

    private fun initSystemServices() {
        Timber.d("initRingtoness " + systemDefault)

        val defaultRingtoneURI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)

        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        ringtone = RingtoneManager.getRingtone(context, defaultRingtoneURI)
    }

    @SuppressLint("MissingPermission")
    override fun startRinging() {
        Timber.d("playRingtone()")

        // The audio manager is fetched again on each call; in silent mode neither branch runs and
        // nothing rings.
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        if (AudioManager.RINGER_MODE_VIBRATE == audioManager!!.ringerMode) {
            // API 26 and above pass a VibrationEffect with alarm usage; older versions use the
            // pattern overload, where repeat index 0 loops the whole pattern.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) vibrator!!.vibrate(
                VibrationEffect.createWaveform(vibrationPattern, 0),
                AudioAttributes.Builder() // setting what kind of audio will be played
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION) // setting what triggered the sound
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build()
            ) else vibrator!!.vibrate(vibrationPattern, 0)
        } else if (AudioManager.RINGER_MODE_NORMAL == audioManager!!.ringerMode) {
            // The player is reused until stopRinging releases it. Calling startRinging twice
            // without stopRinging reaches setDataSource on a player that already has a source,
            // which MediaPlayer rejects, so that case ends in the Ringtone fallback.
            if (ringtonePlayer == null) {
                ringtonePlayer = MediaPlayer()
            }

            try {
                with(ringtonePlayer!!) {
                    val defaultRingtoneURI =
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
                    Timber.d("initRingtoness playringtone URI ${defaultRingtoneURI} ${systemDefault}")
                    setDataSource(context, defaultRingtoneURI)
                    // With ring volume at zero, the player gets its source but is neither prepared
                    // nor started.
                    if (audioManager!!.getStreamVolume(AudioManager.STREAM_RING) != 0) {
                        setAudioStreamType(AudioManager.STREAM_RING)
                        isLooping = true
                        prepare()
                        start()
                    }
                }
            } catch (e: Exception) {
                Timber.d("SoundManger excep ${e}")

                // Any failure falls back to the Ringtone set by initSystemServices or
                // setRingtoneMode. Ringtone looping exists only from API 28, so older versions
                // play it once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Timber.d("SoundManger excep greater than p ${e}")
                    ringtone?.isLooping = true
                }
                ringtone?.run {
                    Timber.d("SoundManger excep ringtone is not null ${e}")
                    ringtone?.play()
                }

            }
        }
    }

    /**
     * This stops what startRinging started: it cancels vibration, releases the player and
     * stops the fallback ringtone.
     */
    @SuppressLint("MissingPermission")
    override fun stopRinging() {
        Timber.d("stopRingtone()")
        vibrator?.cancel()
        // stop() can throw, for example on a player that was never prepared; the finally block
        // still releases it and clears the field, so the next startRinging builds a fresh one.
        if (ringtonePlayer != null) {
            try {
                ringtonePlayer!!.stop()
            } catch (ex: java.lang.Exception) {
            } finally {
                ringtonePlayer!!.release()
                ringtonePlayer = null
            }
        }
        ringtone?.stop()
    }

    override fun setSignature(sign: String) {
        // Unknown symbols are ignored; a known one plays once (loop 0) at full volume, with
        // priority 1 and normal rate.
        toneIds[sign]?.run {
            soundPool.play(this, 1f, 1f, 1, 0, 1f)
        }
    }

    private fun startLooping(resId: Int) {
        // A loop that is already playing is left as is, even if a different resource is requested.
        // On failure the player is released and cleared, so a later call can retry.
        if (dialTonePlayer == null) {
            dialTonePlayer = MediaPlayer()
            dialTonePlayer?.let {
                try {
                    with(it) {
                        reset()
                        // Playback goes through the voice-call stream at 80% volume and loops
                        // until released.
                        setAudioStreamType(AudioManager.STREAM_VOICE_CALL)
                        setDataSource(context, buildResourceUri(resId))
                        prepare()
                        setVolume(0.8f, 0.8f)
                        isLooping = true
                        it.isLooping = true
                        start()
                    }
                } catch (e: Exception) {
                    Timber.e("Media player is broken stopped while starting play?! ${e.describeThrowable()}")
                    it.release()
                    dialTonePlayer = null
                }
            }
        }
    }

    private fun releaseDialTone() {
        dialTonePlayer?.let {
            try {
                it.stop()
                it.release()
                dialTonePlayer = null
            } catch (ex: java.lang.Exception) {
            }
        }
    }

    /**
     * lazy evaluates the device check once and caches the result.
     */
    override fun isInForeground() = supportCheck.value
    override fun clearNotification() {
        Timber.d("CW3 start3WayCallRingTone()")
        startLooping(R.raw.msgcw)
    }

    override fun setRingtoneMode(isSysDefault: Boolean) {
        systemDefault = isSysDefault
        // Replaces the Ringtone used as startRinging's fallback with a fresh one for the current
        // default URI.
        val defaultRingtoneURI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        ringtone = RingtoneManager.getRingtone(context, defaultRingtoneURI)
    }

    override fun onCallStarted() {
        Timber.d("Stop dialing")
        // Same teardown as releaseDialTone, stopping any looping tone when a call starts.
        dialTonePlayer?.let {
            try {
                it.stop()
                it.release()
                dialTonePlayer = null
            } catch (ex: java.lang.Exception) {
            }
        }
    }

    override fun release() {
        Timber.d("CW3 stop3WayCallRingTone()")
        releaseDialTone()
    }

    override fun onCallEnded() {
        Timber.d("CW3 Start dialing")
        startLooping(R.raw.ncc)
    }
}
