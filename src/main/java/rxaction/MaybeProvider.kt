package rxaction

import io.reactivex.b0_2

interface MaybeProvider<T> {
    /**
     * No inputs; T is the type argument of the returned b0_2.
     */
    fun execute(): b0_2<T>
}
