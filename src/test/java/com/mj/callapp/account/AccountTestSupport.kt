package com.mj.callapp.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Idles the main looper, sleeping briefly for the Rx threads, until [done] holds or ~5 s pass. */
fun waitFor(done: () -> Boolean): Boolean {
    for (i in 0 until 50) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(100)
    }
    return false
}

/** The next activity [activity] starts (waiting for it), or null. */
fun nextStarted(activity: Activity): Intent? {
    var next: Intent? = null
    waitFor { next = shadowOf(activity).nextStartedActivity; next != null }
    return next
}
