/*
 * Encrypts and decrypts strings with RSA and PKCS#1 v1.5 padding, with the ciphertext carried as
 * Base64 text. Both functions choose the transformation and provider from the Android API level,
 * and the RsaCipher object only forwards to them. A string encrypted on one path is meant for the
 * matching key on the other.
 */
package com.mj.callapp.data.util

import android.os.Build
import android.util.Base64
import java.security.InvalidKeyException
import java.security.Key
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

private const val rsaEcbTransformation = "RSA/ECB/PKCS1Padding"
private const val rsaNoneTransformation = "RSA/None/PKCS1Padding"
private const val openSslProvider = "AndroidOpenSSL"
private const val keyStoreProvider = "AndroidKeyStoreBCWorkaround"

/**
 * Base64-decodes the input, decrypts it in one block and reads the bytes as UTF-8; a wrong key or
 * altered input fails in doFinal, usually with BadPaddingException.
 */
fun decrypt(encryptedBase64: String, privateKey: Key): String {
    // API 23 and above uses the keystore provider with mode None; older versions use the OpenSSL
    // provider with ECB.
    val cipher = if (Build.VERSION.SDK_INT >= 23) {
        Cipher.getInstance(rsaNoneTransformation, keyStoreProvider)
    } else {
        Cipher.getInstance(rsaEcbTransformation, openSslProvider)
    }
    cipher.init(Cipher.DECRYPT_MODE, privateKey)

    val decrypterData = cipher.doFinal(Base64.decode(encryptedBase64, Base64.DEFAULT))
    return String(decrypterData, Charsets.UTF_8)
}

@Throws(
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    NoSuchProviderException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class
)
/**
 * The UTF-8 text must fit one RSA block, which is the key size in bytes minus 11: a 2048-bit key
 * allows 245 bytes, and longer input throws IllegalBlockSizeException.
 */
fun encrypt(text: String, publicKey: Key): String {
    val cipher = if (Build.VERSION.SDK_INT >= 23) {
        Cipher.getInstance(rsaNoneTransformation, keyStoreProvider)
    } else {
        Cipher.getInstance(rsaEcbTransformation, openSslProvider)
    }
    cipher.init(Cipher.ENCRYPT_MODE, publicKey)

    val textBytes = cipher.doFinal(text.toByteArray(Charsets.UTF_8))
    // Base64.DEFAULT wraps lines every 76 characters, so a 256-byte result becomes several lines;
    // decrypt's DEFAULT decoding accepts them.
    return Base64.encodeToString(textBytes, Base64.DEFAULT)
}

/** Named holder for callers that write `RsaCipher.encrypt(...)` / `RsaCipher.decrypt(...)`. */
object RsaCipher {
    /**
     * Fully qualified, because an unqualified decrypt here would resolve to this member and call
     * itself forever.
     */
    fun decrypt(encryptedBase64: String, privateKey: Key): String =
        com.mj.callapp.data.util.decrypt(encryptedBase64, privateKey)

    /**
     * Qualified for the same reason as decrypt above.
     */
    fun encrypt(text: String, publicKey: Key): String = com.mj.callapp.data.util.encrypt(text, publicKey)
}
