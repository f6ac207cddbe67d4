package com.mj.callapp.calls

import android.Manifest
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.datasource.CurrentCallsProvider
import app.sip.CurrentCall
import com.mj.callapp.main.idle
import com.mj.callapp.main.signedInWithSipService
import com.mj.callapp.ui.gui.main.MainActivity
import org.koin.core.context.GlobalContext
import org.pjsip.pjsua2.Account
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

val app: Application get() = ApplicationProvider.getApplicationContext()

/** Signed in, microphone allowed, the main screen open (it registers to SIP). */
fun mainScreenUp(): MainActivity {
    signedInWithSipService()
    if (System.getProperty("calls.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
    val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, MainActivity.Tab.DIALER)).setup().get()
    idle()
    while (shadowOf(main).nextStartedActivity != null) Unit // the start's permission prompts
    return main
}

/** The far end calls in; returns the activity intent the app starts for it (the incoming-call screen). */
fun invite(from: String = "\"Bob\" <sip:2002@sip-server.example>"): Intent {
    var call = -1
    repeat(50) { if (call < 0) { idle(); call = Account.simulateIncomingCall(from) } }
    repeat(50) { idle(); shadowOf(app).nextStartedActivity?.let { return it } }
    throw AssertionError("no screen for the incoming call")
}

/**
 * The local broadcasts' manager is a process-wide singleton bound to the first test's app: after each
 * test, drop it so that the next test's app makes its own (as a fresh process would).
 */
fun freshLocalBroadcasts() = androidx.localbroadcastmanager.content.LocalBroadcastManager::class.java
    .getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)

/** The app's own view of its calls. */
fun calls(): List<CurrentCall> = GlobalContext.get().get<CurrentCallsProvider>().execute().blockingGet()

/** Idles until [done] holds (about 5 s at most). */
fun until(done: () -> Boolean): Boolean {
    repeat(50) { if (done()) return true; idle() }
    return done()
}

/** The data binding of [activity]'s content view. */
fun <T : androidx.databinding.ViewDataBinding> bindingOf(activity: android.app.Activity): T =
    androidx.databinding.DataBindingUtil.getBinding(activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0))!!

/** The app's push service receives a data push with [data]. */
fun push(vararg data: Pair<String, String>) {
    val bundle = android.os.Bundle().apply { data.forEach { putString(it.first, it.second) } }
    Robolectric.buildService(com.mj.callapp.ui.fcm.FcmService::class.java).create().get()
        .onMessageReceived(com.google.firebase.messaging.RemoteMessage(bundle))
    idle()
}

/** A call push for the signed-in line (its entice becomes the call's id), then the invite it announces. */
fun pushedCall(entice: String): Intent {
    push("version" to "2.0", "msgType" to "call", "target" to "1001", "entice" to entice, "number" to "2002")
    return invite()
}

/** Binding the call monitor hands back its binder, as the OS does (Robolectric's hands out another service's). */
fun bindCallMonitor(): com.mj.callapp.background.CallMonitorService {
    val type = com.mj.callapp.background.CallMonitorService::class.java
    val service = Robolectric.buildService(type).create().get()
    shadowOf(app).setComponentNameAndServiceForBindService(android.content.ComponentName(app, type), service.onBind(Intent(app, type)))
    return service
}

/** An incoming call answered on its screen; returns the in-call screen it opens. */
fun answered(call: Intent = invite()) = answeredScreen(call).get()

/** [answered], as the in-call screen's lifecycle controller. */
fun answeredScreen(call: Intent = invite()): org.robolectric.android.controller.ActivityController<com.mj.callapp.ui.gui.call.ongoing.CallActivity> {
    val incoming = Robolectric.buildActivity(com.mj.callapp.ui.gui.call.incoming.IncomingCallActivity::class.java, call).setup().get()
    bindingOf<com.mj.callapp.databinding.IncomingCallActivityBinding>(incoming).endCallButton.performClick()
    var next: Intent? = null
    if (!until { next = shadowOf(incoming).nextStartedActivity; next != null }) throw AssertionError("no in-call screen")
    bindCallMonitor()
    return Robolectric.buildActivity(com.mj.callapp.ui.gui.call.ongoing.CallActivity::class.java, next).setup()
}

/** Lets a second of the device's clock pass (guarded buttons take one click a second). */
fun aSecondLater() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
