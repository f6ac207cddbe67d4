/*
 * Saves and reads one enticement string under the key entice. storeEnticement and updateEnticement
 * perform the same overwrite.
 */
package app.preferences

import android.content.SharedPreferences
import api.Enticement

class EnticeStorePreferences(private var prefs: SharedPreferences) : Enticement {

    override fun storeEnticement(entice: String) {
        prefs.edit()
                .putString("entice", entice)
                .apply()
    }

    override fun getEnticement(): String {
        // Returns an empty string when no value is stored.
        return prefs.getString("entice", "") ?: ""
    }

    override fun updateEnticement(entice: String) {
        prefs.edit()
                .putString("entice", entice)
                .apply()
    }

}
