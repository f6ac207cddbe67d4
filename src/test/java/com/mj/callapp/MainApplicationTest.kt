/*
 * Boots the application under Robolectric and checks its start-up: Koin is running and can hand
 * out the preferences and the registration API, and Timber output reaches a log file under the
 * app's files directory.
 */
package com.mj.callapp

import android.content.SharedPreferences
import androidx.test.core.app.ApplicationProvider
import api.RegistrationApi
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
    @Test fun startsKoinWithTheProjectModulesAndLogTrees() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertTrue("app class: " + app.javaClass, app is MainApplication)
        val koin = GlobalContext.get()
        assertNotNull(koin.get<SharedPreferences>())
        assertNotNull(koin.get<RegistrationApi>())
        timber.log.Timber.i("MainApplicationTest line")
        // Reading the line just logged back from logs/mj_app-latest.txt shows that start-up
        // planted a Timber tree writing to that file.
        assertTrue(File(app.filesDir, "logs/mj_app-latest.txt").readText().contains("MainApplicationTest line"))
    }
}
