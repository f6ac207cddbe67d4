/*
 * Runs the post-call rating screen against the backend. rate logs a call, opens MelvaNixActivity,
 * measures, lays out and draws the rating bar so a touch can be mapped, touches it at a chosen
 * height and submits. A touch at the top sends rating 5 with the logged call's id and then shows
 * the store prompt, whose OK starts a view intent for the app's store page. A touch far below the
 * bar gives rating 1, which opens the opinion fragment. Its chosen option becomes the rating's
 * feedback code, and a log upload names the call and the signed-in email.
 */
package com.mj.callapp.feedback

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import api.CallLogApi
import app.sip.CallLogEntry
import com.mj.callapp.account.waitFor
import com.mj.callapp.databinding.MelvaNixWithOpinionFragmentBinding
import com.mj.callapp.databinding.MelvaNixWithRateBinding
import com.mj.callapp.main.EMAIL
import com.mj.callapp.main.signedIn
import com.mj.callapp.ui.gui.feedback.MelvaNixActivity
import com.mj.callapp.ui.gui.feedback.OpinionFragment
import com.mj.callapp.ui.view.RainbowBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import com.ralretra.mobile.R

/** After a call the rating screen sends the rating of the call the log holds, then offers the store; a poor one asks why first and reports the call with the log. */
@RunWith(RobolectricTestRunner::class)
class CallRatingTest {
    /**
     * JUnit builds one instance per test, so each test signs in against its own backend.
     */
    private val backend = signedIn()
    private val account = backend.account(EMAIL)

    /**
     * Puts a call with the given id into the call log, then opens the rating screen as it opens
     * after an outgoing call. It lays out and draws the RainbowBar, touches it at x = 10 and the
     * given y, and submits.
     */
    private fun rate(touchY: Float, callId: String): MelvaNixActivity {
        GlobalContext.get().get<CallLogApi>().insertCall(CallLogEntry(id = callId, callId = callId, phoneNumber = "15551230001", missed = false)).blockingAwait()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = Robolectric.buildActivity(MelvaNixActivity::class.java,
            Intent(app, MelvaNixActivity::class.java).putExtra("fromRating", "outgoing")).setup().get()
        val rate = DataBindingUtil.getBinding<MelvaNixWithRateBinding>(activity.supportFragmentManager.fragments[0].requireView())!!
        val bar = (rate.root as android.view.ViewGroup).getChildAt(0) as RainbowBar
        // measure(0, 0) uses unspecified specs; layout then fixes the bar's bounds at 1080×400 and
        // the draw runs with that size before the touch arrives.
        bar.measure(0, 0); bar.layout(0, 0, 1080, 400); bar.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 400, android.graphics.Bitmap.Config.ARGB_8888)))
        val now = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, touchY, 0))
        rate.submitButton.performClick()
        return activity
    }

    @Test fun goodRatingIsSentWithTheLastCall() {
        // A touch at the bar's top (y = 0) gives rating 5, which is sent with the call id "call-1"
        // that was just logged.
        val activity = rate(0f, "call-1")
        waitFor { backend.feedback.ratings(account).isNotEmpty() }
        val sent = backend.feedback.ratings(account).single()
        assertEquals(5, sent["rating"].asInt)
        assertEquals("call-1", sent["callId"].asString)
        // First rating, never sent to the store: the store prompt, whose OK opens the store's page of the app.
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        val prompt = ShadowAlertDialog.getLatestAlertDialog()
        // The prompt is identified by its title resource.
        assertEquals(activity.getString(R.string.market_rate_app_title), shadowOf(prompt).title)
        prompt.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val store = com.mj.callapp.account.nextStarted(activity)!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store intent's data carries the app's package name as its id query parameter.
        assertEquals(activity.packageName, store.data!!.getQueryParameter("id"))
    }

    @Test fun poorRatingAsksWhy() {
        // y = 10000 lies far below the 400 px bar, which gives rating 1, the poor path.
        val activity = rate(10000f, "call-2")
        waitFor { activity.supportFragmentManager.fragments.any { it is OpinionFragment && it.view != null } }
        val opinion = DataBindingUtil.getBinding<MelvaNixWithOpinionFragmentBinding>(
            activity.supportFragmentManager.fragments.first { it is OpinionFragment }.requireView())!!
        // The second option is sent as feedbackCodes [2].
        opinion.optionTwo.performClick()
        opinion.submitButton.performClick()
        waitFor { backend.feedback.ratings(account).isNotEmpty() }
        val sent = backend.feedback.ratings(account).single()
        assertEquals(1, sent["rating"].asInt)
        assertEquals("[2]", sent["feedbackCodes"].toString())
        assertTrue(activity.isFinishing)
        // The poor-call report goes up with the device's log, under the login sign-in stored.
        waitFor { backend.feedback.logs(account).isNotEmpty() }
        // The issue text starts with the rating, the call id and the account email, in that order,
        // each on its own line.
        assertTrue(backend.feedback.logs(account).single()["issue"]!!.startsWith("Issue: Poor call quality (1)\nSubIssue: callID: call-2\nEmail: $EMAIL"))
    }
}
