/*
 * Checks SIP registration through the app's SipService as a client would use it. register builds a
 * fresh service, binds it with port-range extras and an optional server host, and calls
 * initiateCall on the AIDL binder with a callback that queues registration result codes. It then
 * pumps pjsua2 events and the main looper until a code arrives or the rounds run out.
 */
package com.mj.callapp.device.sip

import android.content.Intent
import app.sip.RegistrationStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.pjsip.pjsua2.Endpoint
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Registration through the app's SIP service and binder, over the pjsua2 stand-in. */
@RunWith(RobolectricTestRunner::class)
class SipServiceRegistrationTest {

    /**
     * Returns null when no result arrives within 50 rounds; each round waits up to 100 ms for SIP
     * events and 10 ms on the queue.
     */
    private fun register(serverHost: String?): Int? {
        val service = Robolectric.buildService(SipService::class.java).create().get()
        val intent = Intent().putExtra("sip_service_sip_port_min", 5060).putExtra("sip_service_sip_port_max", 5070)
        if (serverHost != null) intent.putExtra("sip_service_base_url", serverHost)
        val binder = ISipService.Stub.asInterface(service.onBind(intent))
        val results = LinkedBlockingQueue<Int>()
        val registration = object : RegistrationResult.Stub() {
            override fun reportRegistrationResult(resultCode: Int, message: String?) { results.add(resultCode) }
        }
        // Only the registration callback records anything; the other interfaces are their Default
        // implementations.
        binder.initiateCall("1001", "secret", "push-token", "", "Alice", false, registration,
            IncomingCallInterface.Default(), CallStateInterface.Default(), CallOnHoldStateInterface.Default(),
            IncomingMessageInterface.Default(), IncomingCallAnsweredInterface.Default(), MessageConfirmation.DefaultImpl(),
            MuteMicrophoneState.DefaultImpl(), Notify.DefaultImpl(), CommandErrorInterface.Default(),
            NotifyCarrierCallExists.DefaultImpl())
        var code: Int? = null
        // After a code arrives, the remaining iterations do nothing.
        repeat(50) {
            if (code == null) {
                Endpoint.instance().libHandleEvents(100)
                ShadowLooper.idleMainLooper()
                code = results.poll(10, TimeUnit.MILLISECONDS)
            }
        }
        return code
    }

    @Test fun registersWithAServerAndFailsWithoutOne() {
        // A host extra leads to REGISTERED, and omitting the base-url extra leads to
        // UNABLE_TO_CONNECT.
        assertEquals(RegistrationStatus.REGISTERED.value, register("sip.test.example"))
        assertEquals(RegistrationStatus.UNABLE_TO_CONNECT.value, register(null))
    }
}
