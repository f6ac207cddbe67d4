package com.mj.callapp.domain.interactor.voicemail

import api.AccountApi
import io.reactivex.Single
import phone.PhoneFormatter
import rxaction.Action1Single
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Use case to determine if a phone number belongs to this account (extension / DID).
 * Compares the phone number against the account extension and
 * the formatted account DID.
 */
class MatchPhoneNumberAccountUseCase(private val accountDataRepository: AccountApi) :
    Action1Single<String, Boolean> {

    private val logger = Logger.getLogger(MatchPhoneNumberAccountUseCase::class.java.name)

    override fun execute(phoneNumber: String): Single<Boolean> {
        return accountDataRepository.getAccountSettings()
            .firstOrError()
            .map {
                logger.log(
                    Level.FINE,
                    " phone: $phoneNumber  ext: ${it.extension} is equal: ${phoneNumber == it.extension}"
                )
                // Exact string match. The extension is compared raw, but the DID is run through
                // PhoneFormatter first, so phoneNumber must already be in that formatted form.
                phoneNumber == it.extension || phoneNumber == PhoneFormatter.formatPhoneNumber(it.did)
            }
    }
}
