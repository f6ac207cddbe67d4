/*
 * Takes one input p and returns an Observable of R.
 */
package rxaction

import io.reactivex.Observable

interface Action1Maybe<P, R> {
    fun execute(p: P): Observable<R>
}
