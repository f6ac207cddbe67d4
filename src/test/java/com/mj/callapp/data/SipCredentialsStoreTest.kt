/*
 * Exercises the SIP credential storage the app uses. The first test opens the user database as the
 * app does, then runs the DAO through save, read, observe and clear, each call blocking until its
 * Rx source completes. The second test builds the credentials key store on the installed Android
 * keystore and checks that RsaCipher round-trips a string with its public and private keys.
 */
package com.mj.callapp.data

import androidx.test.core.app.ApplicationProvider
import com.mj.callapp.data.authorization.datasource.dao.CredentialsKeyStore
import com.mj.callapp.data.authorization.datasource.dao.SipCredentialsDao
import com.mj.callapp.data.util.RsaCipher
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertNotEquals
import com.mj.callapp.data.db.UserDbManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The user database (Realm stand-in) as the app opens it, storing and clearing SIP credentials. */
@RunWith(RobolectricTestRunner::class)
class SipCredentialsStoreTest {
    @Test fun savesReadsAndClearsCredentialsInTheUsersDatabase() {
        val db = UserDbManager(ApplicationProvider.getApplicationContext())
        db.init()
        // The same blocked-user write that signedInWithSipService makes before credentials are
        // stored.
        db.blockUser("42").blockingAwait()
        val dao = SipCredentialsDao()
        dao.saveSipCredentials("1001", "secret").blockingAwait()
        // A second save replaces the first, so the read below returns 1002 and "other".
        dao.saveSipCredentials("1002", "other").blockingAwait()
        val stored = dao.getCurrentSipCredentials().blockingGet()
        assertEquals("1002", stored.login)
        assertEquals("other", stored.password)
        assertTrue(dao.observeHasCredentials().blockingFirst())
        dao.clearSipCredentials().blockingAwait()
        assertEquals(false, dao.observeHasCredentials().blockingFirst())
        // Once cleared, reading fails with a single error rather than emitting an empty value;
        // await waits for that terminal event.
        assertTrue(dao.getCurrentSipCredentials().test().await().errorCount() == 1)
    }

    @Test fun encryptsWithTheKeystoreKeyAndDecryptsBack() {
        // Installed before CredentialsKeyStore is built, so the key store it opens exists.
        AndroidKeyStoreStandIn.install()
        val keys = CredentialsKeyStore(ApplicationProvider.getApplicationContext())
        val sealed = RsaCipher.encrypt("secret", keys.publicKey)
        assertNotEquals("secret", sealed)
        assertEquals("secret", RsaCipher.decrypt(sealed, keys.key))
    }
}
