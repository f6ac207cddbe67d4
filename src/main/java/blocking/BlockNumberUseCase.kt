package blocking

import api.BlockedNumbersApi
import app.sip.BlockedNumber
import io.reactivex.Completable
import rxaction.Action1Completable

/**
 * Adds a number to the account's call-block list.
 */
class BlockNumberUseCase(private val blockedNumbersApi: BlockedNumbersApi) : Action1Completable<BlockedNumber> {

    override fun execute(p: BlockedNumber): Completable = blockedNumbersApi.addBlockedNumber(p)
}
