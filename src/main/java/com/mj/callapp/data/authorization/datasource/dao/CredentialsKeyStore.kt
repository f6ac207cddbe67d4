/*
 * Manages one RSA key pair in the Android Keystore under a fixed alias, used to encrypt stored
 * credentials. Both getters create the pair on first use, reload the store, and then return a key.
 * One returns the private key for decryption; the other returns the certificate's public key for
 * encryption. Key generation uses KeyGenParameterSpec on API 23 and later, and
 * KeyPairGeneratorSpec below that. Only the older path needs the context.
 */
package com.mj.callapp.data.authorization.datasource.dao

import android.content.Context
import android.os.Build
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.io.IOException
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.cert.CertificateException
import java.util.Calendar
import javax.security.auth.x500.X500Principal

class CredentialsKeyStore(val context: Context?) {

    /**
     * Returns the private half of the pair, read with a null password.
     */
    val key: Key
        get() {
            if (!keyStore.containsAlias(KeyStoreConstants.ALIAS)) {
                generateKeyPair()
            }
            // Reloads the store after a possible generation, before the entry is read.
            keyStore.load(null)
            return keyStore.getKey(KeyStoreConstants.ALIAS, null)
        }

    /**
     * The store is loaded once at construction. load(null) passes no stream or password, which is
     * how the Android Keystore is opened.
     */
    private val keyStore = KeyStore.getInstance(KeyStoreConstants.ANDROID_KEY_STORE).apply { load(null) }

    @get:Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        CertificateException::class
    )
    val publicKey: Key
        get() {
            if (!keyStore.containsAlias(KeyStoreConstants.ALIAS)) {
                generateKeyPair()
            }
            keyStore.load(null)
            // The public key is taken from the certificate that the generator stored with the
            // pair.
            return keyStore.getCertificate(KeyStoreConstants.ALIAS).publicKey
        }

    @Throws(
        InvalidAlgorithmParameterException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class
    )
    private fun generateKeyPair(): KeyPair {
        val generator =
            KeyPairGenerator.getInstance(KeyStoreConstants.RSA_ALGORITHM, KeyStoreConstants.ANDROID_KEY_STORE)
        // On API 23 and later, the key allows both encrypt and decrypt, with PKCS#1 padding and
        // SHA-256 or SHA-512 digests.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val spec = KeyGenParameterSpec.Builder(
                KeyStoreConstants.ALIAS,
                KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT
            )
                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .build()
            generator.initialize(spec)
        } else {
            val start = Calendar.getInstance()
            val end = Calendar.getInstance()
            // The self-signed certificate is valid from now for ten years.
            end.add(Calendar.YEAR, 10)
            // Only this pre-23 path dereferences context, so a null context throws here.
            val spec = KeyPairGeneratorSpec.Builder(context!!)
                .setAlias(KeyStoreConstants.ALIAS)
                .setSubject(X500Principal("CN=" + KeyStoreConstants.ALIAS + ", O=Android Authority"))
                .setSerialNumber(BigInteger.ONE)
                .setStartDate(start.time)
                .setEndDate(end.time)
                .build()
            generator.initialize(spec)
        }
        // Generating with the Android Keystore provider also stores the pair under the alias. That
        // is why the callers ignore the returned pair and read the key back from the store.
        return generator.generateKeyPair()
    }
}
