/*
 * Takes three inputs p, r, q and returns a Single of S.
 */
package rxaction

import io.reactivex.Single

interface Action3Single<P, R, Q, S> {
    fun execute(p: P, r: R, q: Q): Single<S>
}
