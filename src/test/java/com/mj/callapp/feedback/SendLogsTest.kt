/*
 * Tests the drawer's "Send logs" flow against the backend. After signing in, the test opens
 * MainActivity and discards the intents its start fires. It clicks the single drawer entry, checks
 * that the next intent targets SendLogsActivity, and builds that screen. Sending with an empty
 * description sets an error on the text layout and uploads nothing. After text is entered, a
 * second send finishes the screen and uploads one entry whose issue is the typed text and whose
 * log contains the view model's marker.
 */
package com.mj.callapp.feedback

import com.mj.callapp.main.views
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.textfield.TextInputLayout
import com.mj.callapp.account.waitFor
import com.mj.callapp.main.EMAIL
import com.mj.callapp.main.idle
import com.mj.callapp.main.nextStarted
import com.mj.callapp.main.signedIn
import com.mj.callapp.ui.gui.main.MainActivity
import com.mj.callapp.ui.gui.main.SendLogsActivity
import com.ralretra.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** "Send logs" in the main screen's drawer: the issue must be described; the device's log goes to the backend with it. */
@RunWith(RobolectricTestRunner::class)
class SendLogsTest {
    @Test fun drawerSendLogsUploadsTheLogsWithTheIssue() {
        val backend = signedIn()
        val account = backend.account(EMAIL)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Each nextStartedActivity call removes one recorded intent, so the empty loop drains them
        // all.
        while (shadowOf(main).nextStartedActivity != null) Unit // the start's permission prompts
        views(main.window.decorView).single { (it as? TextView)?.text?.toString() == "Send logs" }.performClick()
        val next = nextStarted(main)
        assertEquals(SendLogsActivity::class.java.name, next.component?.className)
        val screen = Robolectric.buildActivity(SendLogsActivity::class.java, next).setup().get()
        idle()
        val all = views(screen.window.decorView)
        // The screen's first AppCompatButton is the send button; the single TextInputLayout holds
        // the description field.
        val send = all.filterIsInstance<AppCompatButton>()[0]
        val input = all.filterIsInstance<TextInputLayout>().single()

        send.performClick()
        // The error is set asynchronously, so the test waits for it before comparing it with the
        // resource string.
        waitFor { input.error != null }
        assertEquals(screen.getString(R.string.issue_description_shouldnt_be_empty), input.error.toString())
        assertTrue(backend.feedback.logs(account).isEmpty())

        // The device's log (stubs/bin/logcat) goes to the backend with the issue, and the screen closes.
        all.filterIsInstance<EditText>().single().setText("No ringtone on calls")
        send.performClick()
        assertTrue(waitFor { screen.isFinishing })
        val upload = backend.feedback.logs(account).single()
        assertEquals("No ringtone on calls", upload["issue"])
        // The uploaded log text must contain "SendLogsViewModel()".
        assertTrue(upload["logsFile"]!!.contains("SendLogsViewModel()"))
    }
}
