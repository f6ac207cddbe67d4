package api

import io.reactivex.Completable

/**
 * Callers learn of success or failure only through the returned Completable.
 */
interface Connectable {
    /**
     * Initialize this object.
     */
    fun initialize() : Completable
}
