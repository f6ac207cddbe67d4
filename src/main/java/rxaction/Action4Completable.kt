package rxaction

import io.reactivex.c_2

interface Action4Completable<P, R, Q, S> {
    /**
     * All four inputs are required, with no optional trailing argument.
     */
    fun execute(p: P, r: R, q: Q, s: S): c_2
}
