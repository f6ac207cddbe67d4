package com.mj.callapp.device.utils

import androidx.work.f0_2
import flags.CallTracker

/**
 * Holds no state. Every run repeats the single call below.
 */
class WorkPruner: CallTracker {

    override fun run() {
        f0_2.o().e()
    }
}
