/*
 * Chooses and switches call audio between the earpiece, the loudspeaker and a Bluetooth SCO
 * headset, and publishes the chosen route and the headset link state to observers. Construction
 * sets a starting route, registers a broadcast receiver for Bluetooth link and SCO audio events,
 * and asks the adapter for a headset profile proxy; when the proxy arrives, its callback looks for
 * a connected headset and may switch to SCO. The public methods return Completables whose
 * AudioManager work runs when they are subscribed. The receiver and proxy callbacks update the
 * same fields: connectionState, currentRoute, bluetoothHeadset and scoConnected. setInCallMode
 * puts the manager into communication mode before it tries SCO routing, and setNormalMode2 undoes
 * this by stopping SCO and falling back to the earpiece or the speaker.
 */
package com.mj.callapp.device.media

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import com.mj.callapp.domain.util.AudioRouter
import com.mj.callapp.domain.util.AudioRouter.AudioRoute
import com.mj.callapp.domain.util.AudioRouter.AudioRoute.BLUETOOTH_SCO
import com.mj.callapp.domain.util.AudioRouter.AudioRoute.EAR_PIECE
import com.mj.callapp.domain.util.AudioRouter.AudioRoute.LOUD_SPEAKER
import com.mj.callapp.domain.util.AudioRouter.BluetoothScoState
import com.mj.callapp.domain.util.SipCallListener
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * The MissingPermission lint warning is silenced for the whole class; hasConnectedBluetoothHeadset
 * catches and logs any exception raised by its Bluetooth calls.
 */
@SuppressLint("MissingPermission")
class BluetoothAudioRouter constructor(
    private val audioManager: AudioManager,
    private val soundManager: SipCallListener,
    private val context: Context
) : AudioRouter {

    /**
     * Only updateConnectionState writes this, and it pushes a value to connectionStateSubject only
     * when the state actually changes.
     */
    var connectionState: BluetoothScoState = BluetoothScoState.DISCONNECTED
        private set

    /**
     * Null until the init block makes its first updateRoute call; isNotOnBluetoothSco reads it.
     */
    var currentRoute: AudioRoute? = null
        private set

    /**
     * The BehaviorSubject replays its latest value to late subscribers. It starts empty, and
     * because only changes away from DISCONNECTED are pushed, nothing is replayed until the first
     * CONNECTED.
     */
    private val connectionStateSubject: Subject<BluetoothScoState> = BehaviorSubject.create()
    /**
     * Gets its first value during init, so every subscriber through getRouteChanges receives a
     * route at once.
     */
    private val routeSubject: Subject<AudioRoute> = BehaviorSubject.create()
    /**
     * Null on devices without Bluetooth; each use checks for null first.
     */
    private val bluetoothAdapter: BluetoothAdapter?
    private var bluetoothHeadset: BluetoothHeadset? = null
    /**
     * Set by hasConnectedBluetoothHeadset to the first proxy device that reports STATE_CONNECTED,
     * or null when there is none.
     */
    private var bluetoothDevice: BluetoothDevice? = null
    /**
     * Set after the first attempt whatever the outcome, so later requestHeadsetProxy calls do
     * nothing.
     */
    private var headsetProxyRequested = false
    /**
     * Mirrors the SCO audio broadcasts; disableBluetoothSco polls it to decide whether to keep
     * stopping SCO.
     */
    private var scoConnected = false
    private var scoRequested = false

    init {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        // The starting route is the earpiece when soundManager reports being in the foreground,
        // otherwise the loudspeaker; this also gives routeSubject its first value.
        updateRoute(if (soundManager.isInForeground()) EAR_PIECE else LOUD_SPEAKER)

        // Bond-state changes are registered but fall through to the logging else branch.
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        intentFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
        context.registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    when (intent.action) {
                        BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                            // A missing extra gives -1, which reaches the else branch and is only
                            // logged.
                            val state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)

                            when (state) {
                                // State and route are published before SCO audio is requested; the
                                // returned Completable does nothing if no connected headset is
                                // found.
                                BluetoothProfile.STATE_CONNECTED -> {
                                    Timber.d("BTOOTH ACTION_CONNECTION_STATE_CHANGED, state: connected")
                                    updateConnectionState(BluetoothScoState.CONNECTED)

                                    updateRoute(BLUETOOTH_SCO)
                                    routeToBluetoothSco().subscribe({}, { Timber.e(it) })
                                }
                                BluetoothProfile.STATE_DISCONNECTED -> {
                                    Timber.d("BTOOTH ACTION_CONNECTION_STATE_CHANGED, state: disconnected")
                                    // The route moves off SCO before DISCONNECTED is emitted, so
                                    // connection listeners already see the fallback route in
                                    // currentRoute.
                                    updateRoute(if (soundManager.isInForeground()) EAR_PIECE else LOUD_SPEAKER)
                                    updateConnectionState(BluetoothScoState.DISCONNECTED)
                                }
                                else -> Timber.d("BTOOTH ACTION_CONNECTION_STATE_CHANGED, state: ${state}")
                            }
                        }
                        AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED -> {
                            val state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1)
                            Timber.d("BTOOTH ACTION_SCO_AUDIO_STATE_UPDATED, state: $state")
                            when (state) {
                                // Only the flag changes here; route and connection state are left
                                // as they are.
                                AudioManager.SCO_AUDIO_STATE_CONNECTED -> {
                                    Timber.d("BTOOTH ACTION_SCO_AUDIO_STATE_UPDATED, state: connected")
                                    scoConnected = true
                                }
                                AudioManager.SCO_AUDIO_STATE_DISCONNECTED -> {
                                    Timber.d("BTOOTH ACTION_SCO_AUDIO_STATE_UPDATED, state: disconnected")
                                    scoConnected = false
                                }
                            }
                        }
                        // Any device's ACL link reports CONNECTED, while ACL disconnects are only
                        // logged; DISCONNECTED comes from the headset profile event, the proxy
                        // callbacks or resetConnectionState.
                        BluetoothDevice.ACTION_ACL_CONNECTED -> {
                            Timber.d("BTOOTH ACTION_ACL_CONNECTED")
                            updateConnectionState(BluetoothScoState.CONNECTED)
                        }
                        BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                            Timber.d("BTOOTH ACTION_ACL_DISCONNECTED")
                        }
                        else -> Timber.d("BTOOTH " + intent.action)
                    }
                }
            },
            intentFilter
        )

        requestHeadsetProxy()
    }

    /**
     * Called from init and from enterInCallMode; only the first call reaches fetchHeadsetProxy.
     */
    private fun requestHeadsetProxy() {
        if (!headsetProxyRequested) {
            fetchHeadsetProxy()
            headsetProxyRequested = true
        }
    }

    /**
     * getProfileProxy answers asynchronously, so bluetoothHeadset stays null until
     * onServiceConnected runs. Nothing is requested while the adapter is missing or off.
     */
    private fun fetchHeadsetProxy() {
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled) {
            val serviceListener = object : BluetoothProfile.ServiceListener {
                override fun onServiceDisconnected(profile: Int) {
                    if (profile == BluetoothProfile.HEADSET) {
                        bluetoothHeadset = null
                        updateConnectionState(BluetoothScoState.DISCONNECTED)
                        Timber.d("BTOOTH Bluetooth headset disconnected")
                    }
                }

                // Checking connected devices as soon as the proxy binds catches a headset that was
                // already connected before this router existed.
                override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
                    if (profile == BluetoothProfile.HEADSET) {
                        Timber.d("BTOOTH Bluetooth headset connected")
                        bluetoothHeadset = proxy as BluetoothHeadset
                        updateBluetoothDeviceState()
                    }
                }
            }

            bluetoothAdapter.getProfileProxy(context, serviceListener, BluetoothProfile.HEADSET)
        }
    }

    @SuppressLint("MissingPermission")
    private fun hasConnectedBluetoothHeadset(): Boolean {
        try {
            if (bluetoothAdapter != null &&
                bluetoothAdapter.isEnabled &&
                audioManager.isBluetoothScoAvailableOffCall &&
                bluetoothHeadset != null) {
                val bluetoothDevices = bluetoothHeadset!!.connectedDevices
                // Cleared before the scan so a device that has since dropped is not reported as
                // connected.
                bluetoothDevice = null
                for (device in bluetoothDevices) {
                    if (bluetoothHeadset!!.getConnectionState(device) == BluetoothProfile.STATE_CONNECTED) {
                        bluetoothDevice = device
                        break
                    }
                }

                Timber.d("BTOOTH " + if (bluetoothDevice != null) "Headset found, bluetooth audio route available" else "No headset found, bluetooth audio route unavailable")
                return bluetoothDevice != null
            }
        }catch (e: Exception){
            Timber.e("BTOOTH exception permsission required "+e)
        }

        return false
    }

    /**
     * Mutes STREAM_MUSIC before SCO routing, using ADJUST_MUTE on API 23 and later and
     * setStreamMute below that; unmuteStreams reverses it from disableBluetoothSco.
     */
    private fun muteStreams() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_MUTE,
                0
            )
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true)
        }
    }

    /**
     * On API 31 and later this makes the first listed communication device of type Bluetooth SCO
     * the active one; older versions call startBluetoothSco. BLUETOOTH_SCO is published straight
     * after the request, not when the SCO-connected broadcast arrives. If no SCO device is listed,
     * reading the unset lateinit local throws, and the catch only logs, leaving the route
     * unchanged.
     */
    private fun beginScoRoute(){
        Timber.d("BTOOTH startBluetoothSco")
        // Logs a new Exception so that the call stack that reached this point appears in the debug
        // log.
        Timber.d(Exception())
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                lateinit var bluetoothDevice: AudioDeviceInfo
                for (device in audioManager.availableCommunicationDevices) {
                    if (device.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                        bluetoothDevice = device
                        break
                    }
                }
                audioManager.setCommunicationDevice(bluetoothDevice)
                updateRoute(BLUETOOTH_SCO)
                audioManager.isBluetoothScoOn = true
            } else {
                @Suppress("deprecation")
                audioManager.startBluetoothSco()
                updateRoute(BLUETOOTH_SCO)
                audioManager.isBluetoothScoOn = true
            }
        }catch (e: Exception){
            Timber.d("routeCallToBluetoothSco $e")
        }
    }

    /**
     * Does nothing when soundManager is not in the foreground; otherwise it stops SCO and turns
     * the speakerphone off.
     */
    private fun switchToEarPiece() {
        if (!soundManager.isInForeground()) return

        updateRoute(EAR_PIECE)

        @Suppress("DEPRECATION")
        audioManager.stopBluetoothSco()
        audioManager.isBluetoothScoOn = false
        audioManager.isSpeakerphoneOn = false

    }

    /**
     * Clears only the SCO flag; unlike switchToEarPiece it does not call stopBluetoothSco.
     */
    private fun switchToLoudSpeaker() {
        updateRoute(LOUD_SPEAKER)

        audioManager.isBluetoothScoOn = false
        audioManager.isSpeakerphoneOn = true

    }

    /**
     * Same steps as beginScoRoute, without the stack-trace log; startBluetoothSco runs this.
     */
    private fun startScoRouting() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                lateinit var bluetoothDevice: AudioDeviceInfo
                for (device in audioManager.availableCommunicationDevices) {
                    if (device.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                        bluetoothDevice = device
                        break
                    }
                }
                audioManager.setCommunicationDevice(bluetoothDevice)
                updateRoute(BLUETOOTH_SCO)
                audioManager.isBluetoothScoOn = true
            } else {
                audioManager.startBluetoothSco()
                updateRoute(BLUETOOTH_SCO)
                audioManager.isBluetoothScoOn = true
            }
        }catch (e: Exception){
            Timber.d("routeCallToBluetoothSco $e")
        }
    }

    /**
     * Runs on subscribe. Setting MODE_IN_COMMUNICATION first matters because
     * updateBluetoothDeviceState starts SCO only in that mode. The inner subscribe is
     * fire-and-forget, so the outer Completable does not wait for routing.
     */
    private fun enterInCallMode() =
        Completable.fromCallable {
            requestHeadsetProxy()
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            routeToBluetoothSco().subscribe({}, { Timber.e(it) })
        }

    /**
     * Subscribes as soon as it is called and returns the Disposable. Earpiece or speaker is chosen
     * when this runs, and switchToEarPiece checks the foreground state again when it executes.
     */
    private fun restoreNormalMode() =
        disableBluetoothSco().andThen(
            if (soundManager.isInForeground()) {
                routeToEarPiece()
            } else {
                routeToLoudSpeaker()
            }
        ).subscribe({},{ Timber.e(it)})

    /**
     * On API 23 and later it unmutes only when the stream is muted; older versions always call
     * setStreamMute(false).
     */
    private fun unmuteStreams() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (audioManager.isStreamMute(AudioManager.STREAM_MUSIC)) {
                Timber.d("Unmute audio streams")
                audioManager.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_UNMUTE,
                    0
                )
            }
        } else {
            Timber.d("Unmute audio streams")
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false)
        }
    }

    /**
     * Reached from the proxy callback. A found headset publishes CONNECTED and the SCO route, but
     * SCO audio starts only if a call has already set communication mode.
     */
    private fun updateBluetoothDeviceState() {
        if (hasConnectedBluetoothHeadset()) {
            Timber.d("BTOOTH Bluetooth device available")
            updateConnectionState(BluetoothScoState.CONNECTED)
            updateRoute(BLUETOOTH_SCO)
            if (audioManager.mode == AudioManager.MODE_IN_COMMUNICATION) {
                routeToBluetoothSco().subscribe()
            }
        } else {
            Timber.d("BTOOTH Bluetooth device NOT available")
            updateConnectionState(BluetoothScoState.DISCONNECTED)
        }
    }

    /**
     * Equal values are dropped, so subscribers see transitions only.
     */
    fun updateConnectionState(value: BluetoothScoState) {
        if (value != connectionState) {
            connectionState = value
            connectionStateSubject.onNext(value)
        }
    }

    /**
     * Equal values are dropped as well; a null value is a no-op only while currentRoute is also
     * null, otherwise the !! throws.
     */
    fun updateRoute(value: AudioRoute?) {
        if (value != currentRoute) {
            currentRoute = value
            routeSubject.onNext(value!!)
        }
    }

    /**
     * restoreNormalMode runs only when the returned Completable is subscribed.
     */
    override fun setNormalMode2(): Completable {
        scoRequested = false
        Timber.d("setNormalMode()")
        return Completable.fromCallable { restoreNormalMode() }
    }

    @SuppressLint("MissingPermission")
    override fun routeToBluetoothSco(ringtoneMode: Boolean): Completable {
        Timber.d("BTOOTH route to SCO is Enabled ${bluetoothAdapter?.isEnabled} " +
                " btooth available offcall ${audioManager.isBluetoothScoAvailableOffCall}" +
                " btooth sco on $${audioManager.isBluetoothScoOn}"+
                " btooth connected ${scoConnected}")
        muteStreams()
        return if (bluetoothAdapter != null &&
            bluetoothAdapter.isEnabled &&
            hasConnectedBluetoothHeadset() &&
            audioManager.isBluetoothScoAvailableOffCall
        ) {
            Completable.fromAction {
                beginScoRoute()
            }
        } else {
            Timber.d("BTOOTH returning routeCallToBluetoothSco")
            Completable.complete()
        }
    }

    /**
     * Unmuting and MODE_NORMAL happen at call time. The returned Completable ticks after 5 ms and
     * then every 100 ms, mapping each tick to scoConnected && retries < 5, and takeWhile ends at
     * the first false. For example, if scoConnected stays true, ticks 0 to 4 each stop SCO and
     * tick 5 completes the stream; if it is false at tick 0, the stream completes without any stop
     * call.
     */
    override fun disableBluetoothSco(): Completable{
        Timber.d("disableBluetoothSCO")
        if (!audioManager.isBluetoothScoOn) {
            audioManager.isBluetoothScoOn = true
            audioManager.isSpeakerphoneOn = false
        }
        unmuteStreams()
        audioManager.mode = AudioManager.MODE_NORMAL

        return Observable.interval(
            5L,
            100L,
            TimeUnit.MILLISECONDS
        ).map { retries: Long ->
            Timber.d("Retries " + retries)
            scoConnected && retries < 5L
        }.takeWhile { it }
            .flatMapCompletable {
                Completable.fromAction {
                    Timber.d("BTOOTH stop BluetoothSco")
                    @Suppress("deprecation")
                    audioManager.stopBluetoothSco()
                    audioManager.isBluetoothScoOn = false
                }
        }
    }

    /**
     * Emits DISCONNECTED only if the current state was something else.
     */
    override fun resetConnectionState() {
        updateConnectionState(BluetoothScoState.DISCONNECTED)
    }

    /**
     * Completes even when switchToEarPiece returns early because soundManager is not in the
     * foreground.
     */
    override fun routeToEarPiece(): Completable = Completable.fromAction{switchToEarPiece()}

    /**
     * Nothing changes in audio mode until the returned Completable is subscribed.
     */
    override fun setInCallMode(): Completable {
        scoRequested = true
        return enterInCallMode()
    }

    override fun routeToLoudSpeaker(): Completable = Completable.fromAction { switchToLoudSpeaker() }

    /**
     * Both subjects are exposed directly, typed only as Observables.
     */
    override fun getRouteChanges(): Observable<AudioRoute> = routeSubject
    override fun getConnectionChanges(): Observable<BluetoothScoState> = connectionStateSubject
    override fun startBluetoothSco(): Completable {
        return Completable.fromAction { startScoRouting() }
    }

    /**
     * Also true while currentRoute is null.
     */
    override fun isNotOnBluetoothSco(): Boolean = currentRoute != BLUETOOTH_SCO
}
