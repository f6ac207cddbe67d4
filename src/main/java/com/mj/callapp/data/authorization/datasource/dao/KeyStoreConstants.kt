/*
 * Names the Android Keystore provider, the key alias and the key algorithm.
 */
package com.mj.callapp.data.authorization.datasource.dao

internal object KeyStoreConstants {
    const val ANDROID_KEY_STORE = "AndroidKeyStore"
    const val ALIAS = "CredentialsAlias"
    const val RSA_ALGORITHM = "RSA"
}
