/*
 * Stores two call-setting booleans in the "melvaNix" shared preferences and exposes them through
 * CallSettingsApi. Each call reopens the file with MODE_MULTI_PROCESS, and every setter returns an
 * already-completed Completable.
 */
package melvanix

import android.content.Context
import api.CallSettingsApi
import io.reactivex.Completable

private const val PREFS_NAME = "melvaNix"
private const val KEY_CALL_RATING_ON = "isMelvaNixOn"
private const val KEY_USER_TOGGLE = "UserToggle"
class MelvaNixPreferences( var context: Context) : CallSettingsApi {

    /**
     * Removes both keys, so both getters fall back to false. apply() updates memory at once and
     * writes to disk in the background, which is why complete() can be returned immediately.
     */
    override fun resetCallSettings() : Completable {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS)
            .edit().clear().apply()
        return Completable.complete()
    }


    override fun isScreeningEnabled(): Boolean {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS).getBoolean(KEY_USER_TOGGLE, false)
    }
    override fun isDoNotDisturb(): Boolean {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS).getBoolean(KEY_CALL_RATING_ON, false)
    }

    override fun setScreening(isMelvaNixOn: Boolean) : Completable {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS)
            .edit().putBoolean(KEY_CALL_RATING_ON, isMelvaNixOn)
            .apply()
        return Completable.complete()
    }

    override fun setDoNotDisturb(isToggleEnabled: Boolean) : Completable {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS)
            .edit().putBoolean(KEY_USER_TOGGLE, isToggleEnabled)
            .apply()
        return Completable.complete()
    }

}
