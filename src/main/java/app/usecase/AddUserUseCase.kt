/*
 * Blocks a user by passing the given string to the blocked-user store and returning its
 * Completable unchanged.
 */
package app.usecase

import api.BlockedUserStore
import io.reactivex.Completable
import rxaction.Action1Completable

class AddUserUseCase(
    private val databaseManager: BlockedUserStore
) : Action1Completable<String> {

    override fun execute(newUser: String): Completable {
        return databaseManager.blockUser(newUser)
    }
}
