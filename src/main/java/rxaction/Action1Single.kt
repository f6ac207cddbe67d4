/*
 * Takes one input p and returns a Single of R.
 */
package rxaction

import io.reactivex.Single

interface Action1Single<P, R> {
    fun execute(p: P): Single<R>
}
