package com.mj.callapp.domain.util

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The interface to define behaviour of configuring the audio route while routing call to the specific microphone/speaker device.
 */
interface AudioRouter {
    /** Routes the call to the Earpiece */
    fun routeToEarPiece(): Completable

    /** Routes the call to the LoudSpeaker */
    fun routeToLoudSpeaker(): Completable

    /** Routes the call to the Bluetooth SCO device */
    fun routeToBluetoothSco(ringtoneMode: Boolean = false): Completable

    /** Resets the default audio route*/
    fun setNormalMode2(): Completable

    /** Releases the audio router */
    fun resetConnectionState()

    /** Route to default audio speaker/microphone configuration*/
    fun setInCallMode(): Completable

    /** Starts Bluetooth SCO */
    fun startBluetoothSco(): Completable

    /** Stops the usage of Bluetooth SCO */
    fun disableBluetoothSco(): Completable

    /** Checks if BT SCO available */
    fun isNotOnBluetoothSco(): Boolean

    /** Observe connection state of Bluetooth device */
    fun getConnectionChanges(): Observable<BluetoothScoState>

    /**
     * Tracks the state of bluetooth SCO connection to the devices such as headsets.
     */
    enum class BluetoothScoState {
        /**State is Bluetooth device has connected */
        CONNECTED,

        /**State is Bluetooth device has disconnected */
        DISCONNECTED,

        /**State of the Bluetooth device connection is unknown */
        UNKNOWN
    }

    /**
     * Tracks the audio routing configuration that is available in the device.
     */
    enum class AudioRoute {
        /**
         * Emitted by observeAudioRoute. There is one value for each routeCallTo method above, and
         * no value for the default route.
         */
        EAR_PIECE, LOUD_SPEAKER, BLUETOOTH_SCO
    }

    /**Observes the audio route*/
    fun getRouteChanges(): Observable<AudioRoute>
}
