package blocking

import api.BlockedNumbersApi
import io.reactivex.Completable
import rxaction.Action1Completable

/**
 * Removes a number from the account's call-block list (screens call it as execute or unblock).
 */
class BlockRepository(private val blockedNumbersApi: BlockedNumbersApi) : Action1Completable<String> {

    fun unblock(number: String): Completable = blockedNumbersApi.removeBlockedNumber(number)

    override fun execute(p: String): Completable = unblock(p)
}
