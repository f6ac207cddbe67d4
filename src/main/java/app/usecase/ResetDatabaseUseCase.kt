/*
 * Clears the blocked-user store, returning the store's Completable directly for the caller to
 * subscribe to.
 */
package app.usecase

import api.BlockedUserStore
import io.reactivex.Completable
import rxaction.CompletableProvider

class ResetDatabaseUseCase(
    private val dbManager: BlockedUserStore
) : CompletableProvider {

    override fun execute(): Completable {
        return dbManager.clearBlocked()
    }
}
