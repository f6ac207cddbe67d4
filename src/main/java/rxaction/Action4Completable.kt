/*
 * Takes four inputs p, r, q, s and returns a Completable.
 */
package rxaction

import io.reactivex.Completable

interface Action4Completable<P, R, Q, S> {
    fun execute(p: P, r: R, q: Q, s: S): Completable
}
