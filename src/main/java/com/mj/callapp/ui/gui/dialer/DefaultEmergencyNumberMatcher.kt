/*
 * Decides how a dialed number should be handled. Once the account-data stream emits, the number is
 * checked against the emergency pattern. For an emergency number, an analytics event is sent and
 * the stored value read through getCountry picks the result type. The dependencies are resolved
 * lazily from Koin on first use. Non-emergency numbers always come back as MATCHED with the number
 * unchanged.
 */
package com.mj.callapp.ui.gui.dialer

import api.SignUpSettings
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.domain.interactor.authorization.ObserveAccountDataUseCase
import com.mj.callapp.ui.utils.AnalyticsTracker
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DefaultEmergencyNumberMatcher : EmergencyNumberMatcher, KoinComponent {

    private val settingsService: SignUpSettings
            by inject()

    private val authInteractor: ObserveAccountDataUseCase
            by inject()

    private val preferences: AnalyticsTracker
            by inject()

    // Maps the stored dialer choice to its analytics label.
    private fun toSettingValue(choice: String) = when (choice) {
        DialerChoice.NATIVE.value -> "native"
        DialerChoice.MJ_SERVICE.value -> "mj"
        DialerChoice.DISABLED.value -> "disabled"
        DialerChoice.UN_SET.value -> "notset"
        else -> "notset"
    }

    /**
     * Yields one result built from the first account-data emission; if that stream completes
     * without emitting, firstOrError signals an error instead of a result.
     */
    override fun match2(number: String): Single<MatchingResult> {
        return authInteractor.execute()
                .map {
                    if (EmergencyNumberMatcher.isEmergencyNumber(number)) {
                        // Fires only for emergency numbers, before the result type is chosen, with
                        // the stored value mapped to its label.
                        preferences.trackEventFull(
                                "e911_call",
                                AnalyticsEvent.E911_SETTINGS,
                                "dialer",
                                0f,
                                toSettingValue(settingsService.getCountry())
                        )

                        when {
                            // These codes line up with DialerChoice: NATIVE or UN_SET give
                            // EMERGENCY, MJ_SERVICE gives MATCHED, DISABLED gives DISABLE, and any
                            // other value falls back to MATCHED; for example "-1" yields
                            // EMERGENCY.
                            settingsService.getCountry() == "1" || settingsService.getCountry() == "-1" -> {
                                MatchingResult(MatchType.EMERGENCY, number)
                            }
                            settingsService.getCountry() == "2" -> {
                                MatchingResult(MatchType.MATCHED, number)
                            }
                            settingsService.getCountry() == "3" -> {
                                MatchingResult(MatchType.DISABLE, number)
                            }
                            else -> MatchingResult(MatchType.MATCHED, number)
                        }
                    } else
                        MatchingResult(MatchType.MATCHED, number)
                }
                .firstOrError()


    }
}
