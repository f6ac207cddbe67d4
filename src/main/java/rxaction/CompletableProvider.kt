package rxaction

import io.reactivex.c_2

interface CompletableProvider {
    /**
     * Takes no arguments, so any inputs must come from the implementing object.
     */
    fun execute(): c_2
}
