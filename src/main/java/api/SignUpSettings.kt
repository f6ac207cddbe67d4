/*
 * Holds sign-up settings: flags and strings are read synchronously, while every setter and reset
 * return Completable so callers can wait for them to finish.
 */
package api

import io.reactivex.Completable

interface SignUpSettings {
    fun setFirstLaunch(first: Boolean): Completable

    fun setSignUpFlow(isNewSignUp: Boolean): Completable
    fun isEnabled(): Boolean
    fun isPremium(): Boolean

    fun setE911Number(e911Number: String):Completable
    fun getCountry(): String
    fun getLocale(): String
    /**
     * The selected option has no matching getter here, while the secondary option has one.
     */
    fun setSelectedOption(selectedOption: String): Completable
            /**
             * Gets the selected secondary option
             */
    fun getSecondaryOption(): String
            /**
             * Sets the selected secondary option
             */
    fun setSecondaryOption(selectedOption: String): Completable
    fun reset(): Completable
}
