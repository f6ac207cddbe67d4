/*
 * Checks the launcher with nothing signed in: InitActivity starts SignInActivity. That start is
 * found through nextStarted, which polls for up to about five seconds.
 */
package com.mj.callapp.account

import com.mj.callapp.ui.gui.main.InitActivity
import com.mj.callapp.ui.gui.signin.SignInActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchRouteTest {
    @Test fun withoutStoredCredentialsTheLauncherOpensSignIn() {
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        assertEquals(SignInActivity::class.java.name, nextStarted(init)?.component?.className)
    }
}
