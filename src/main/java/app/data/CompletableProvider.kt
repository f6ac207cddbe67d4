package app.data

import io.reactivex.Completable

/**
 * A completable empty method
 */
class CompletableProvider {
    /**
     * Returns a Completable that completes at once on subscribe and emits nothing.
     */
    fun complete2(): Completable {
        return Completable.complete()
    }
}
