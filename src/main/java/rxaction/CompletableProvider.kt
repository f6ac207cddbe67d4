/*
 * Takes no input and returns a Completable from execute.
 */
package rxaction

import io.reactivex.Completable

interface CompletableProvider {
    fun execute(): Completable
}
