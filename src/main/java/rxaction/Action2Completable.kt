package rxaction

import io.reactivex.Completable

interface Action2Completable<P, R> {
    /**
     * Two inputs; the returned Completable carries no type parameter.
     */
    fun execute(p: P, r: R): Completable
}
