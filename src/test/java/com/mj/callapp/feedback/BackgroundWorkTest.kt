/*
 * Covers background work that sign-in sets up. The first test checks that signedIn leaves exactly
 * one enqueued "session_refresh" unique work. It then runs ProvisioningWorker's doWork directly on
 * its own thread with hand-built WorkerParameters, and checks that the access token read from the
 * AuthCredentialsSource afterwards differs from the one before. The second test stores an
 * enticement through the Koin-provided Enticement and reads the same value back.
 */
package com.mj.callapp.feedback

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import api.Enticement
import com.mj.callapp.account.waitFor
import com.mj.callapp.background.ProvisioningWorker
import com.mj.callapp.main.signedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.util.UUID
import java.util.concurrent.Executors

/** Sign-in schedules the background work; the session refresh renews the token the REST calls carry. */
@RunWith(RobolectricTestRunner::class)
class BackgroundWorkTest {
    @Test fun signInSchedulesTheSessionRefreshWhichRenewsTheToken() {
        signedIn()
        val app = ApplicationProvider.getApplicationContext<Context>()
        val work = WorkManager.getInstance(app)
        assertEquals(WorkInfo.State.ENQUEUED, work.getWorkInfosForUniqueWork("session_refresh").get().single().state)
        // The access token the REST calls carry: the session's id token.
        val token = { GlobalContext.get().get<api.AuthCredentialsSource>().accessToken.blockingGet() }
        val before = token()
        val impl = WorkManagerImpl.getInstance(app)
        // Built from WorkManagerImpl's own executors and worker factory, with empty input and tags
        // and attempt counts of zero. The last two arguments are updaters that throw if called, so
        // the worker must not report progress or request foreground.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            impl.configuration.executor, impl.workTaskExecutor, impl.configuration.workerFactory,
            { _, _, _ -> throw UnsupportedOperationException() }, { _, _, _ -> throw UnsupportedOperationException() })
        // doWork runs on a separate single thread while waitFor polls the future from the test
        // thread.
        val run = Executors.newSingleThreadExecutor().submit<ListenableWorker.Result> { ProvisioningWorker(app, params).doWork() }
        waitFor { run.isDone }
        assertEquals(ListenableWorker.Result.success(), run.get())
        assertNotEquals(before, token())
    }

    @Test fun theEnticementIsReadUnderTheKeyItIsStoredUnder() {
        val entice = GlobalContext.get().get<Enticement>()
        entice.storeEnticement("trial")
        assertEquals("trial", entice.getEnticement())
    }
}
