/*
 * Takes three inputs p, r, q and returns a Completable.
 */
package rxaction

import io.reactivex.Completable

interface Action3Completable<P, R, Q> {
    fun execute(p: P, r: R, q: Q): Completable
}
