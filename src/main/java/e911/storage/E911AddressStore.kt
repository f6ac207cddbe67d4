/*
 * Stores E911 and sign-up state behind the SignUpSettings interface. It uses five separate
 * SharedPreferences files, and each file holds one key. Every setter, and reset, writes at call
 * time with apply(), which updates memory at once and writes to disk in the background. They then
 * return an already-completed Completable, so subscribing to it triggers nothing more. Each getter
 * pairs with one setter through a shared file and key, whatever the getter's name suggests.
 */
package e911.storage

import android.content.Context
import api.SignUpSettings
import io.reactivex.Completable

class E911AddressStore(var context: Context) : SignUpSettings {

    /**
     * Clears every file together with its single key. After this, each getter returns its default:
     * "-1", an empty string or false.
     */
    override fun reset(): Completable {
        context.getSharedPreferences(
            PREF_E911_STATUS,
            Context.MODE_MULTI_PROCESS
        ).edit().clear().apply()
        context.getSharedPreferences(
            PREF_E911_SELECTION,
            Context.MODE_MULTI_PROCESS
        ).edit().clear().apply()
        context.getSharedPreferences(
            PREF_E911_CONFIRM_DATE,
            Context.MODE_MULTI_PROCESS
        ).edit().clear().apply()
        context.getSharedPreferences(
            PREF_NEW_SIGN_UP,
            Context.MODE_MULTI_PROCESS
        ).edit().clear().apply()
        context.getSharedPreferences(
            PREF_911_NUMBER,
            Context.MODE_MULTI_PROCESS
        ).edit().clear().apply()
        return Completable.complete()
    }

    /**
     * Returns the value saved by setSelectedOption, or "-1" if none was saved. The !! holds
     * because the default is non-null and the setter only stores non-null strings.
     */
    override fun getCountry(): String {
        return context.getSharedPreferences(
            PREF_E911_SELECTION,
            Context.MODE_MULTI_PROCESS
        ).getString(KEY_SELECTED_OPTION, "-1")!!
    }

    /**
     * Read back through isEnabled, which uses the same file and key.
     */
    override fun setSignUpFlow(isNewSignUp: Boolean): Completable {
        context.getSharedPreferences(
            PREF_NEW_SIGN_UP,
            Context.MODE_MULTI_PROCESS
        ).edit().putBoolean(
            KEY_NEW_SIGN_UP,
            isNewSignUp
        ).apply()
        return Completable.complete()
    }

    /**
     * Read back through getLocale, which uses this file and key.
     */
    override fun setE911Number(e911Number: String): Completable {
        context.getSharedPreferences(
            PREF_911_NUMBER,
            Context.MODE_MULTI_PROCESS
        ).edit().putString(
            KEY_E911_NUMBER,
            e911Number
        ).apply()
        return Completable.complete()
    }

    /**
     * Each file name pairs with exactly one key. Because reset clears whole files by name, any key
     * later added to one of these files is cleared too.
     */
    companion object {
        private const val PREF_E911_STATUS = "E911AddressStatus"
        private const val KEY_IS_ADDRESS_SET = "isAddressSet"
        private const val PREF_E911_SELECTION = "E911AddressSelection"
        private const val KEY_SELECTED_OPTION = "selectedOption"
        private const val PREF_E911_CONFIRM_DATE = "E911AddressConfirmDate"
        private const val KEY_CONFIRMED_DATE = "confirmedDate"
        private const val PREF_NEW_SIGN_UP = "IsNewSignUp"
        private const val KEY_NEW_SIGN_UP = "newSignUp"
        private const val PREF_911_NUMBER = "pref911Number"
        private const val KEY_E911_NUMBER = "e911Number"
    }

    /**
     * Stores the isAddressSet flag, which isPremium returns.
     */
    override fun setFirstLaunch(isAddressSet: Boolean): Completable {
        context.getSharedPreferences(
            PREF_E911_STATUS,
            Context.MODE_MULTI_PROCESS
        ).edit().putBoolean(
            KEY_IS_ADDRESS_SET,
            isAddressSet
        ).apply()
        return Completable.complete()
    }

    /**
     * Returns the number saved by setE911Number, or an empty string if none was saved.
     */
    override fun getLocale(): String {
        return context.getSharedPreferences(
            PREF_911_NUMBER,
            Context.MODE_MULTI_PROCESS
        ).getString(KEY_E911_NUMBER, "")!!
    }

    override fun setSelectedOption(selectedOption: String): Completable {
        context.getSharedPreferences(
            PREF_E911_SELECTION,
            Context.MODE_MULTI_PROCESS
        ).edit().putString(
            KEY_SELECTED_OPTION,
            selectedOption
        ).apply()
        return Completable.complete()
    }

    /**
     * True only after setFirstLaunch(true). It is false when nothing was stored or after reset.
     */
    override fun isPremium(): Boolean {
        return context.getSharedPreferences(
            PREF_E911_STATUS,
            Context.MODE_MULTI_PROCESS
        ).getBoolean(KEY_IS_ADDRESS_SET, false)
    }

    /**
     * Returns the string saved by setSecondaryOption under the confirmed-date key, or an empty
     * string if none was saved.
     */
    override fun getSecondaryOption(): String {
        return context.getSharedPreferences(
            PREF_E911_CONFIRM_DATE,
            Context.MODE_MULTI_PROCESS
        ).getString(KEY_CONFIRMED_DATE, "")!!
    }

    override fun setSecondaryOption(confirmedDate: String): Completable {
        context.getSharedPreferences(
            PREF_E911_CONFIRM_DATE,
            Context.MODE_MULTI_PROCESS
        ).edit().putString(
            KEY_CONFIRMED_DATE,
            confirmedDate
        ).apply()
        return Completable.complete()
    }

    /**
     * Returns the flag saved by setSignUpFlow, or false when none was stored.
     */
    override fun isEnabled(): Boolean {
        return context.getSharedPreferences(
            PREF_NEW_SIGN_UP, Context.MODE_MULTI_PROCESS
        ).getBoolean(KEY_NEW_SIGN_UP, false)
    }

}
