/*
 * Takes no input and returns a Single of T from execute.
 */
package rxaction

import io.reactivex.Single

interface SingleProvider<T> {
    fun execute(): Single<T>
}
