/*
 * Stores two booleans in two separate SharedPreferences files. The auto-block pair reads and
 * writes key isFirst in file First. The spam-filter pair reads and writes key
 * isAlreadyFormedWithoutReboot in file FormedWithoutReboot. The setters use apply, which writes in
 * the background, so the Completable they return completes before the value reaches disk.
 */
package app.callsetup

import android.content.Context
import api.SpamSettingsApi
import io.reactivex.Completable

class FirstLaunchStore(var context: Context) : SpamSettingsApi {

    companion object {
        private val FIRST_PREFS = "First"
        private val KEY_IS_FIRST = "isFirst"
        private val FORMED_PREFS = "FormedWithoutReboot"
        private val KEY_FORMED_WITHOUT_REBOOT = "isAlreadyFormedWithoutReboot"
    }

    override fun setAutoBlock(first: Boolean): Completable {
        context.getSharedPreferences(FIRST_PREFS, Context.MODE_MULTI_PROCESS)
                .edit()
                .putBoolean(KEY_IS_FIRST, first)
                .apply()
        return Completable.complete()
    }

    /**
     * Reads false when nothing has been stored yet.
     */
    override fun isAutoBlock(): Boolean {
        return context.getSharedPreferences(FIRST_PREFS, Context.MODE_MULTI_PROCESS)
                .getBoolean(KEY_IS_FIRST, false)
    }

    override fun setSpamFilter(checked: Boolean): Completable {
        context.getSharedPreferences(FORMED_PREFS, Context.MODE_MULTI_PROCESS)
                .edit()
                .putBoolean(KEY_FORMED_WITHOUT_REBOOT, checked)
                .apply()
        return Completable.complete()
    }

    /**
     * Unlike isAutoBlock, this reads true when nothing has been stored yet.
     */
    override fun isSpamFilter(): Boolean {
        return context.getSharedPreferences(FORMED_PREFS, Context.MODE_MULTI_PROCESS)
                .getBoolean(KEY_FORMED_WITHOUT_REBOOT, true)
    }

    override fun remove(): Completable {
        TODO("not implemented")
    }
}
