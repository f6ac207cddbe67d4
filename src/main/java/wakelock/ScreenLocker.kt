/*
 * Drives the process-wide wake lock in WakeLockHolder through Completables. The first constructor
 * creates the lock, and later instances reuse it. Enabling and disabling are deferred until
 * subscription, and each checks isHeld first, so repeated enables acquire once and disables skip a
 * lock that is not held.
 */
package wakelock

import android.content.Context
import android.os.PowerManager
import io.reactivex.Completable
import timber.log.Timber

/**
 * Acquires and releases the shared proximity screen-off wake lock.
 */
class ScreenLocker(app: Context) {
    init {
        Timber.d("init")
        val powerManager = app.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (WakeLockHolder.wakeLock == null) {
            // While held, a proximity wake lock turns the screen off when the sensor is covered.
            WakeLockHolder.wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "screenLocker")
        }
    }

    private fun releaseWakeLock() {
        if (WakeLockHolder.wakeLock != null && WakeLockHolder.wakeLock?.isHeld == true) {
            WakeLockHolder.wakeLock?.release()
            Timber.d("disable - release")
        }
    }

    private fun acquireWakeLock() {
        if (WakeLockHolder.wakeLock != null && WakeLockHolder.wakeLock?.isHeld == false) {
            WakeLockHolder.wakeLock?.acquire()
            Timber.d("enable - perform")
        }
    }

    /**
     * The log line is written at call time, but the release happens only when the Completable is
     * subscribed.
     */
    fun disableScreenLock(): Completable {
        Timber.d("disable")
        return Completable.fromAction {
            releaseWakeLock()
        }
    }

    fun enableScreenLock(): Completable {
        Timber.d("enable")
        return Completable.fromAction {
            acquireWakeLock()
        }
    }
}
