package rxaction

import io.reactivex.b0_2

interface Action1Maybe<P, R> {
    /**
     * R is the result type argument, not an input.
     */
    fun execute(p: P): b0_2<R>
}
