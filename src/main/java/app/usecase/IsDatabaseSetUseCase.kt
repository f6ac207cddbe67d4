/*
 * Emits the first Boolean from the store's blocked observable, failing the Single if it completes
 * without emitting.
 */
package app.usecase

import api.BlockedUserStore
import io.reactivex.Single
import rxaction.SingleProvider

class IsDatabaseSetUseCase(
    private val dbManager: BlockedUserStore
) : SingleProvider<Boolean> {

    override fun execute(): Single<Boolean> {
        return dbManager.observeBlocked().firstOrError()
    }
}
