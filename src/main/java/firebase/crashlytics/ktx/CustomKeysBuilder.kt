/*
 * Typed wrapper over FirebaseCrashlytics.setCustomKey in which each setter forwards its key and
 * value at once, so a later call with the same key replaces the earlier value.
 */
package firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CustomKeysBuilder(private val crashlytics: FirebaseCrashlytics) {

    /**
     * Type-specific names make each call resolve to the matching setCustomKey overload.
     */
    fun setDouble(key: String, value: Double) {
        crashlytics.setCustomKey(key, value)
    }

    fun setFloat(key: String, value: Float) {
        crashlytics.setCustomKey(key, value)
    }

    fun setInt(key: String, value: Int) {
        crashlytics.setCustomKey(key, value)
    }

    fun setLong(key: String, value: Long) {
        crashlytics.setCustomKey(key, value)
    }

    fun setString(key: String, value: String) {
        crashlytics.setCustomKey(key, value)
    }

    fun setBoolean(key: String, value: Boolean) {
        crashlytics.setCustomKey(key, value)
    }
}
