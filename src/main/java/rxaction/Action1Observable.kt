package rxaction

import io.reactivex.Flowable

interface Action1Observable<P, R> {
    /**
     * R is the type argument of the returned Flowable, not an input.
     */
    fun execute(p: P): Flowable<R>
}
