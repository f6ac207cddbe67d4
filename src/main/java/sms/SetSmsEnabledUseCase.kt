package sms

import api.InAppPurchaseApi
import io.reactivex.Completable
import rxaction.Action1Completable

/**
 * Turns SMS for the account on or off through the in-app purchase (SMS add-on) repository.
 */
class SetSmsEnabledUseCase(private val smsRepository: InAppPurchaseApi) : Action1Completable<Boolean> {

    override fun execute(p: Boolean): Completable = smsRepository.setPurchaseEnabled(p)
}
