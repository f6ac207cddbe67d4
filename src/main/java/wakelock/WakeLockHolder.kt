/*
 * Process-wide slot for the wake lock that ScreenLocker creates and reuses.
 */
package wakelock

import android.os.PowerManager

object WakeLockHolder {
    var wakeLock: PowerManager.WakeLock? = null
}
