package rxaction

import io.reactivex.c_2

interface Action1Completable<P> {
    /**
     * P may be nullable when the type argument itself is nullable.
     */
    fun execute(p: P): c_2
}
