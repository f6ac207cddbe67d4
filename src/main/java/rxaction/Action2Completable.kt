package rxaction

import io.reactivex.c_2

interface Action2Completable<P, R> {
    /**
     * Two inputs; the returned c_2 carries no type parameter.
     */
    fun execute(p: P, r: R): c_2
}
