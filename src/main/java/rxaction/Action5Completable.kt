/*
 * Takes five inputs; t defaults to null, so callers may pass four.
 */
package rxaction

import io.reactivex.Completable

interface Action5Completable<P, R, Q, S, T> {
    fun execute(p: P, r: R, q: Q, s: S, t: T? = null): Completable
}
