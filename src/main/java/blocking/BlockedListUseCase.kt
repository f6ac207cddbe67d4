/*
 * Exposes BlockedNumbersApi's list as a SingleProvider.
 */
package blocking

import api.BlockedNumbersApi
import app.sip.BlockedNumber
import io.reactivex.Single
import rxaction.SingleProvider

/**
 * Loads the account's call-block list.
 */
class BlockedListUseCase(private val contactRepository: BlockedNumbersApi) : SingleProvider<List<BlockedNumber>> {

    /**
     * Returns the api's Single unchanged; nothing here caches or maps it.
     */
    override fun execute(): Single<List<BlockedNumber>> = contactRepository.getBlockedNumbers()
}
