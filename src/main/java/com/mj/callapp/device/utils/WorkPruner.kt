/*
 * Cancels all work scheduled through WorkManager when run as a CallTracker.
 */
package com.mj.callapp.device.utils

import androidx.work.WorkManager
import flags.CallTracker

class WorkPruner: CallTracker {

    override fun run() {
        WorkManager.getInstance().cancelAllWork()
    }
}
