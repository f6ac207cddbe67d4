/*
 * Keeps the call-waiting flag as the isSysDefault boolean in the Ringtone preferences file. Writes
 * go through apply and report completion at once.
 */
package app.callsetup

import android.content.Context
import api.CallWaitingApi
import io.reactivex.Completable

class RingtoneStore(var context: Context) : CallWaitingApi {

    companion object {
        private val PREFS_NAME: String = "Ringtone"
        private val KEY_IS_SYS_DEFAULT: String = "isSysDefault"
    }

    /**
     * Returns true until setCallWaiting has stored a value.
     */
    override fun isCallWaiting(): Boolean {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS)
                .getBoolean(KEY_IS_SYS_DEFAULT, true)
    }

    override fun setCallWaiting(isSysDefault: Boolean): Completable {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS)
                .edit()
                .putBoolean(KEY_IS_SYS_DEFAULT, isSysDefault)
                .apply()
        return Completable.complete()
    }

}
