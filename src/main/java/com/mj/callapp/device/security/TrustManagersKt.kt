/*
 * Builds trust managers from the platform's default TrustManagerFactory algorithm, using the
 * system default trust store. getDefaultTrustManager returns the first X509TrustManager, or logs
 * and returns null on failure; getTrustAllManagers returns the whole array and lets exceptions
 * propagate.
 */
package com.mj.callapp.device.security

import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.X509Certificate

import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import timber.log.Timber

fun getDefaultTrustManager(): X509TrustManager? {
    return try {
        val tmfAlgorithm: String = TrustManagerFactory.getDefaultAlgorithm()
        val tmf = TrustManagerFactory.getInstance(tmfAlgorithm)
        // The cast to KeyStore? selects the init(KeyStore) overload, and null makes the factory
        // load the default trust store.
        tmf.init(null as KeyStore?)
        val trustManagers = tmf.trustManagers
        for (trustManager in trustManagers) {
            if (trustManager is X509TrustManager) {
                return trustManager
            }
        }
        // Reached only when the factory yields no X509TrustManager.
        null
    } catch (e: NoSuchAlgorithmException) {
        Timber.e(e)
        null
    } catch (e: KeyStoreException) {
        Timber.e(e)
        null
    }
}

// Trust managers that check certificates against the platform's default trust store.
fun getTrustAllManagers(): Array<TrustManager> {
    val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    tmf.init(null as KeyStore?)
    return tmf.trustManagers
}
