/*
 * Takes four inputs typed P, Q, R, S; returns Single of T.
 */
package rxaction

import io.reactivex.Single

interface Action4Single<P, Q, R, S, T> {
    fun execute(p: P, q: Q, r: R, s: S): Single<T>
}
