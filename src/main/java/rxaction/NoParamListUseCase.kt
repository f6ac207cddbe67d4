package rxaction

import io.reactivex.Flowable

interface NoParamListUseCase<T> {
    /**
     * No inputs; a use case may give no stream (null) when its source has none.
     */
    fun execute(): Flowable<T>?
}
