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

/** Opens the sign-in screen, fills in its form and presses Sign in; gives the screen and its form. */
fun submitSignIn(email: String, password: String): Pair<com.mj.callapp.ui.gui.signin.SignInActivity, com.mj.callapp.databinding.SignInFragmentBinding> {
    val activity = org.robolectric.Robolectric.buildActivity(com.mj.callapp.ui.gui.signin.SignInActivity::class.java).setup().get()
    waitFor { activity.supportFragmentManager.fragments.any { it.view != null } }
    val view = activity.supportFragmentManager.fragments.first { it.view != null }.requireView()
    val form = androidx.databinding.DataBindingUtil.getBinding<com.mj.callapp.databinding.SignInFragmentBinding>(view)!!
    form.emailInput.setText(email)
    form.passwordInput.setText(password)
    form.signInButton.performClick()
    return activity to form
}

/** A fresh backend stand-in the app points at, and the device as sign-in meets it: an id, the keystore, the SIP service, WorkManager. */
fun backendAndDevice(): server.ProviderBackend {
    val backend = server.ProviderBackend.start()
    System.setProperty("callapp.base_url", backend.baseUrl())
    giveDeviceAnId()
    keystore.AndroidKeyStoreStandIn.install()
    bindSipService()
    startWorkManager()
    return backend
}

/** A real device has an ANDROID_ID (device registration keys on it); Robolectric's has none. */
fun giveDeviceAnId() {
    val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
    android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "robolectric01")
}

/** Binding the app's SIP service hands back its binder, as the OS does (Robolectric's gives null). */
fun bindSipService() {
    val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
    val type = com.mj.callapp.device.sip.SipService::class.java
    val service = org.robolectric.Robolectric.buildService(type).create().get()
    shadowOf(app).setComponentNameAndServiceForBindService(android.content.ComponentName(app, type), service.onBind(Intent(app, type)))
}

/** What the library's start-up provider does on a device (the generated manifest doesn't declare it yet). */
fun startWorkManager() {
    val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
    try { androidx.work.WorkManager.getInstance(app) } catch (e: IllegalStateException) {
        androidx.work.WorkManager.initialize(app, androidx.work.Configuration.Builder().build())
    }
}
