package com.mj.callapp.feedback

import android.view.View
import android.view.ViewGroup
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
import org.koin.core.context.GlobalContext
import app.logs.LogSender
import app.sip.LogData

/** "Send logs" in the main screen's drawer: the issue must be described; the gathered logs go to the backend with it. */
@RunWith(RobolectricTestRunner::class)
class SendLogsTest {
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test fun drawerSendLogsUploadsTheLogsWithTheIssue() {
        val backend = signedIn()
        val account = backend.account(EMAIL)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        while (shadowOf(main).nextStartedActivity != null) Unit // the start's permission prompts
        views(main.window.decorView).single { (it as? TextView)?.text?.toString() == "Send logs" }.performClick()
        val next = nextStarted(main)
        assertEquals(SendLogsActivity::class.java.name, next.component?.className)
        val screen = Robolectric.buildActivity(SendLogsActivity::class.java, next).setup().get()
        idle()
        val all = views(screen.window.decorView)
        val send = all.filterIsInstance<AppCompatButton>()[0]
        val input = all.filterIsInstance<TextInputLayout>().single()

        send.performClick()
        waitFor { input.error != null }
        assertEquals(screen.getString(R.string.issue_description_shouldnt_be_empty), input.error.toString())
        assertTrue(backend.feedback.logs(account).isEmpty())

        // Off-device there is no logcat program to dump the log: the screen says so and stays open.
        all.filterIsInstance<EditText>().single().setText("No ringtone on calls")
        send.performClick()
        waitFor { input.error?.toString() == screen.getString(R.string.couldnt_send_logs) }
        assertEquals(screen.getString(R.string.couldnt_send_logs), input.error.toString())
        assertTrue(backend.feedback.logs(account).isEmpty() && !screen.isFinishing)
    }

    @Test fun gatheredLogsAreUploadedWithTheAliasAndIssue() {
        val backend = signedIn()
        val file = java.io.File.createTempFile("logs", ".txt").apply { writeText("D/SipService: registered") }
        GlobalContext.get().get<LogSender>().execute(LogData(file, "1555*101", "No ringtone on calls")).blockingAwait()
        val upload = backend.feedback.logs(backend.account(EMAIL)).single()
        assertEquals(mapOf("logsFile" to "D/SipService: registered", "filename" to file.name, "sipAlias" to "1555*101", "issue" to "No ringtone on calls"), upload)
    }
}
