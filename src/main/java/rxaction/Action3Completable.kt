package rxaction

import io.reactivex.c_2

interface Action3Completable<P, R, Q> {
    /**
     * Arguments are taken in type-parameter order: P, then R, then Q.
     */
    fun execute(p: P, r: R, q: Q): c_2
}
