package rxaction

import io.reactivex.k0_2

interface Action2Single<P, R, Q> {
    /**
     * Q is the result type; only P and R are passed in.
     */
    fun execute(p: P, r: R): k0_2<Q>
}
