package com.mj.callapp

import android.content.SharedPreferences
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
    @Test fun startsKoinWithTheProjectModules() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertTrue("app class: " + app.javaClass, app is MainApplication)
        val prefs = GlobalContext.get().get<SharedPreferences>()
        assertNotNull(prefs)
    }
}
