/*
 * Declares a store for SIP credentials: callers read the saved credentials as a Single, write new
 * ones through saveCredentials and remove them with clear, with each write and each removal
 * reported as a Completable.
 */
package com.mj.callapp.data.authorization.datasource

import app.sip.Credentials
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

interface CredentialsStore {
    val credentials: Single<Credentials>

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
    fun saveCredentials(credentials: Credentials): Completable

    fun clear(): Completable
}
