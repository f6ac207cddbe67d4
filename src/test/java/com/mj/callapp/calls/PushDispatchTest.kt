/*
 * Checks that data pushes handed to FcmService reach the right handlers. v2 adds the version 2.0
 * fields and a target, which by default is "1001", the signed-in line. Effects are read back
 * through Koin-provided use cases, the notification shadow and the database. Registration activity
 * shows up as new emissions on the SIP call-state stream, counted before and after a push or a new
 * token.
 */
package com.mj.callapp.calls

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import app.callblock.model.FlagModel
import app.calls.usecase.GetCallStatusUseCase
import app.cnam.CnamCache
import api.TermsApi
import io.realm.Realm
import com.mj.callapp.domain.interactor.sip.SipCallStateSource
import com.mj.callapp.main.idle
import com.mj.callapp.domain.interactor.voicemail.GetUnheardVoicemailCounterUseCase
import com.mj.callapp.ui.fcm.FcmService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Data pushes reach their handlers (pushes for another line are dropped); a new push token or an SMS push re-registers SIP. */
@RunWith(RobolectricTestRunner::class)
class PushDispatchTest {
    /**
     * Keeps the LocalBroadcastManager from one test's app out of the next.
     */
    @After fun freshProcess() = freshLocalBroadcasts()

    /**
     * The extra pairs are put into the bundle after the base fields, so a repeated key in more
     * overwrites the earlier value.
     */
    private fun v2(type: String, vararg more: Pair<String, String>, target: String = "1001") =
        push("version" to "2.0", "msgType" to type, "target" to target, *more)

    @Test fun missedCallVoicemailCallerNameAndContactsPushes() {
        mainScreenUp()
        val koin = GlobalContext.get()
        v2("miss", "refid" to "ref-7", "number" to "2003", "text" to "Missed call", "reason" to "1")
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The notification is found by tag "miss" and the hash of the refid, so that key is what
        // the app must use.
        assertTrue(until { notifications.getNotification("miss", "ref-7".hashCode()) != null })
        // A missed-call push must not create a live call, and its status is recorded for ref-7.
        assertTrue(until { calls().isEmpty() && koin.get<GetCallStatusUseCase>().execute("ref-7").blockingGet() })
        v2("vmail", "badge" to "1", "text" to "New voicemail")
        // The unheard counter must match the push's badge of 1.
        assertTrue(until { koin.get<GetUnheardVoicemailCounterUseCase>().execute()!!.blockingFirst() == 1 })
        v2("cd", "type" to "featuresUpdate", "cnam" to "Carol")
        assertTrue(until { koin.get<CnamCache>().get().blockingGet() == "Carol" })
        // Target 9999 is not the signed-in line, so this push must be dropped.
        v2("cd", "type" to "featuresUpdate", "cnam" to "Mallory", target = "9999")
        // One idle, then a direct check: until cannot show that something never happens.
        idle()
        assertEquals("Carol", koin.get<CnamCache>().get().blockingGet())
        v2("cd", "type" to "contactsUpdated")
        // The contacts' dirty flag, as the handler's repository writes it.
        assertTrue(until { Realm.getDefaultInstance().use { it.where(FlagModel::class.java).findFirst()?.flag == true } })
        // Before the terms are accepted a call push is only recorded (as a missed call).
        koin.get<TermsApi>().setTermsAccepted(false).blockingAwait()
        v2("call", "entice" to "ref-8", "number" to "2005")
        // The call push is only recorded, so the status for ref-8 becomes true.
        assertTrue(until { koin.get<GetCallStatusUseCase>().execute("ref-8").blockingGet() })
    }

    @Test fun callPushGivesTheInviteItsIdAndTokenAndSmsPushesReregister() {
        mainScreenUp()
        // The invite intent carries the push's entice as its call id extra.
        assertEquals("ref-9", pushedCall("ref-9").getStringExtra("call_id_extra"))
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val states = mutableListOf<Any>()
        // Every emission is counted; the subscription stays open for the rest of the test.
        GlobalContext.get().get<SipCallStateSource>().execute().subscribe { states.add(it) }
        val seen = states.size
        // A newly created FcmService instance receives the new token directly.
        Robolectric.buildService(FcmService::class.java).create().get().onNewToken("token-2")
        assertTrue(until { states.size > seen })
        val beforeSms = states.size // an SMS push registers again so that the message is delivered over SIP
        v2("sms", "text" to "hi", "badge" to "1")
        assertTrue(until { states.size > beforeSms })
    }
}
