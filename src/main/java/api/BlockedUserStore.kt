package api

import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * Service to block and remember blocked user ids.
 *
 */
interface BlockedUserStore {

    fun init()

    /**
     * Add given [userId] to blocked user ids.
     */
    fun blockUser(userId: String): Completable

    /**
     * remove given [userId] to blocked user ids.
     */
    fun unblockUser(userId: String): Completable

    /**
     * Clear blocked user ids.
     */
    fun clearBlocked(): Completable

    /**
     * Emits Boolean values, not the blocked ids; the Completable methods change the blocked set.
     */
    fun observeBlocked(): Flowable<Boolean>
}
