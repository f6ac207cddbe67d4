/*
 * Keeps the stored login and password encrypted with a key-store RSA key pair. Saving encrypts
 * both fields with the public key and hands a model to the DAO. Reading loads the model from the
 * DAO and decrypts both fields with the key store's private key. Clearing logs the Realm state and
 * then delegates to the DAO.
 */
package com.mj.callapp.data.authorization.datasource

import account.CredentialsModel
import app.sip.Credentials
import com.mj.callapp.data.authorization.datasource.dao.CredentialsDao
import com.mj.callapp.data.authorization.datasource.dao.CredentialsKeyStore
import com.mj.callapp.data.db.RealmInfo
import com.mj.callapp.data.util.RsaCipher
import io.reactivex.Completable
import io.reactivex.Single
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.cert.CertificateException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import timber.log.Timber

class CredentialsDataSourceImpl(
    private val credentialsDao: CredentialsDao,
    private val credentialsKeyStore: CredentialsKeyStore
) : CredentialsStore {

    /**
     * The getter builds a new Single on each access. Decryption runs inside map, so a key or
     * cipher failure reaches the subscriber as an error on that Single rather than being thrown
     * here.
     */
    override val credentials: Single<Credentials> get() =
        credentialsDao.credentials
            .map { encryptedLoginCredentials ->
                val key = credentialsKeyStore.key
                Credentials(
                    RsaCipher.decrypt(encryptedLoginCredentials.login, key),
                    RsaCipher.decrypt(encryptedLoginCredentials.password, key)
                )
            }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        CertificateException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Encryption runs as soon as this is called, not on subscription, so key store and cipher
     * exceptions are thrown to the caller. Only the DAO write is deferred to the returned
     * Completable.
     */
    override fun saveCredentials(credentials: Credentials): Completable {
        val model = CredentialsModel()
        val key = credentialsKeyStore.publicKey
        model.login = RsaCipher.encrypt(credentials.login, key)
        model.password = RsaCipher.encrypt(credentials.password, key)
        return credentialsDao.saveCredentials(model)
    }

    override fun clear(): Completable {
        Timber.d("clear ${RealmInfo.describeRealm()}")
        return credentialsDao.clearCredentials()
    }
}
