package com.mj.callapp.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.ProviderBackend
import java.io.File

/**
 * The README's start command: boots the Application in Robolectric, launches the manifest's launcher
 * activity, prints the visible texts of the screen it lands on and saves a PNG of it. The REST backend
 * stand-in runs on 127.0.0.1 with one account (user@test.example / secret) and the app points at it.
 * Not part of the test run (surefire excludes it); run with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test fun start() {
        keystore.AndroidKeyStoreStandIn.install()
        val backend = ProviderBackend.start()
        backend.addAccount("user@test.example", "secret")
        System.setProperty("callapp.base_url", backend.baseUrl())
        println("START: REST backend stand-in at ${backend.baseUrl()} (account user@test.example / secret)")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        println("START: application ${app.javaClass.name} is running")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (launch == null) {
            println("START: the manifest has no launcher activity yet")
            return
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        var activity: Activity = Robolectric.buildActivity(type, launch).setup().get()
        // A launcher that routes on to another screen finishes; follow the screen it started.
        var next: android.content.Intent? = null
        for (i in 0 until 50) {
            Thread.sleep(100)
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            next = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
            if (next != null) break
        }
        if (next?.component != null) {
            @Suppress("UNCHECKED_CAST")
            val nextType = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(nextType, next).setup().get()
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        println("START: screen ${activity.javaClass.name}")
        val root = activity.window.decorView
        texts(root).forEach { println("TEXT: $it") }
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/start-screen.png")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("START: screenshot ${out.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
