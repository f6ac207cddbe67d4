/*
 * Contract for mapping a dialed number to a MatchingResult, plus helpers that test whole strings
 * against 911 patterns.
 */
package com.mj.callapp.ui.gui.dialer

import io.reactivex.Single

interface EmergencyNumberMatcher {

    fun match2(number: String): Single<MatchingResult>

    companion object {

        const val EMERGENCY_NUMBER = "911"
        const val EMERGENCY_NUMBER_EXTENDED = "911911911"

        var lastDialedNumber = ""

        fun isEmergencyNumber(number: String): Boolean {
            // The whole string must match: "911", "1911" and "+1911" pass, while "9111" fails.
            return number.matches(Regex("(\\+1|1|)911"))
        }

        fun isEmergencyNumberExtended(number: String): Boolean {
            return number.matches(Regex("(\\+1|1|)911|(\\+1|1|)911911911"))
        }

    }
}
