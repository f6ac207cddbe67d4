/*
 * Takes one input p and returns a Completable without value.
 */
package rxaction

import io.reactivex.Completable

interface Action1Completable<P> {
    fun execute(p: P): Completable
}
