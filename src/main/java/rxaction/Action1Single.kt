package rxaction

import io.reactivex.k0_2

interface Action1Single<P, R> {
    /**
     * Here R is the result type, not a second input.
     */
    fun execute(p: P): k0_2<R>
}
