package rxaction

import io.reactivex.k0_2

interface SingleProvider<T> {
    /**
     * No inputs; T appears only in the returned type.
     */
    fun execute(): k0_2<T>
}
