/*
 * Takes inputs p and r and returns a Single of Q.
 */
package rxaction

import io.reactivex.Single

interface Action2Single<P, R, Q> {
    fun execute(p: P, r: R): Single<Q>
}
