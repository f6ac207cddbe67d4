package com.mj.callapp.main

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import api.AccountApi
import api.BlockedUserStore
import app.cnam.CnamCache
import app.sip.AccountData
import api.SipCredentialsApi
import api.TermsApi
import app.callsetup.SipDefaults
import androidx.test.core.app.ApplicationProvider
import com.mj.callapp.device.sip.SipService
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import android.media.RingtoneManager
import org.robolectric.Shadows.shadowOf

/**
 * The state sign-in leaves (the user's database, account data, caller name, SIP credentials, accepted terms), and the app's
 * SIP service bound for real: Robolectric's bindService hands the app the binder of a SipService
 * built with the extras SipServiceImpl sends. The REST calls go to the backend stand-in.
 */
fun signedInWithSipService() {
    // Each test is a fresh app process: no SIP stack left from an earlier test in this JVM.
    runCatching { org.pjsip.pjsua2.Endpoint.instance().libDestroy() }
    System.setProperty("callapp.base_url", server.ProviderBackend.start().baseUrl())
    keystore.AndroidKeyStoreStandIn.install()
    val koin = GlobalContext.get()
    koin.get<BlockedUserStore>().blockUser("42").blockingAwait()
    koin.get<SipCredentialsApi>().setSipCredentials("1001", "secret").blockingAwait()
    koin.get<AccountApi>().updateAccount(AccountData(extension = "1001", did = "5550001001")).blockingAwait()
    koin.get<CnamCache>().save("Alice").blockingAwait()
    koin.get<TermsApi>().setTermsAccepted(true).blockingAwait()
    bindSipServiceWithRingtone()
}

/**
 * Signed in for real through the app's AuthApi against a fresh backend stand-in that holds
 * [EMAIL] / [PASSWORD] (so the app's REST calls carry a live session), terms accepted, SIP service bound.
 */
fun signedIn(): server.ProviderBackend {
    runCatching { org.pjsip.pjsua2.Endpoint.instance().libDestroy() }
    com.mj.callapp.account.giveDeviceAnId()
    com.mj.callapp.account.startWorkManager()
    keystore.AndroidKeyStoreStandIn.install()
    val backend = server.ProviderBackend.start()
    backend.addAccount(EMAIL, PASSWORD)
    System.setProperty("callapp.base_url", backend.baseUrl())
    val koin = GlobalContext.get()
    koin.get<api.AuthApi>().signIn(EMAIL, PASSWORD).blockingGet()
    koin.get<TermsApi>().setTermsAccepted(true).blockingAwait()
    bindSipServiceWithRingtone()
    return backend
}

const val EMAIL = "user@test.example"
const val PASSWORD = "secret"

private fun bindSipServiceWithRingtone() {
    val app = ApplicationProvider.getApplicationContext<Application>()
    // The device's default ringtone, as a playable medium for Robolectric's MediaPlayer.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
        ShadowMediaPlayer.MediaInfo(30000, 0))
    val bind = Intent(app, SipService::class.java)
        .putExtra("sip_service_base_url", SipDefaults.serviceHosts[0])
        .putExtra("sip_service_sip_port_min", SipDefaults.localPortMin)
        .putExtra("sip_service_sip_port_max", SipDefaults.localPortMax)
        .putExtra("sip_service_sip_c_realm", SipDefaults.realm)
    val service = Robolectric.buildService(SipService::class.java, bind).create().get()
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, SipService::class.java), service.onBind(bind))
}

/** Idles the main looper (and waits for Rx threads) until [activity] starts another activity. */
fun nextStarted(activity: Activity): Intent {
    repeat(50) {
        idle()
        shadowOf(activity).nextStartedActivity?.let { return it }
    }
    throw AssertionError("no activity started from " + activity.javaClass.simpleName)
}

/** [v] and every view below it. */
fun views(v: android.view.View): List<android.view.View> =
    listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

fun idle(ms: Long = 100) {
    Thread.sleep(ms)
    org.pjsip.pjsua2.Endpoint.instance().libHandleEvents(10)
    shadowOf(Looper.getMainLooper()).idle()
}
