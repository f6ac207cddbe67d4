package rxaction

import io.reactivex.Observable

interface ObservableProvider<T> {
    /**
     * No inputs; T is the type argument of the returned Observable.
     */
    fun execute(): Observable<T>
}
