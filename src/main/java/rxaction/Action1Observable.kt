package rxaction

import io.reactivex.l_2

interface Action1Observable<P, R> {
    /**
     * R is the type argument of the returned l_2, not an input.
     */
    fun execute(p: P): l_2<R>
}
