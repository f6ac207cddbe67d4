@file:OptIn(InternalCoroutinesApi::class)

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Dispatches this continuation with [Unit] in a cancellable way.
 * A failure while dispatching is reported to [fatalCompletion] and rethrown.
 */
fun Continuation<Unit>.dispatchCancellable(fatalCompletion: Continuation<*>) {
    runGuarded(fatalCompletion) {
        // the successful result is passed as its bare value
        intercepted().resumeCancellableWith(Result.success(Unit), null)
    }
}

/**
 * Creates a coroutine from this suspend lambda and dispatches its start in a cancellable way.
 * A failure while dispatching is reported to [completion] and rethrown.
 */
@InternalCoroutinesApi
@JvmName("startCoroutineCancellable")
fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>) =
    runGuarded(completion) {
        // the successful result is passed as its bare value
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit), null)
    }

/**
 * Same as the above for a suspend lambda with a [receiver]; [onCancellation] is handed to the dispatch.
 */
@JvmName("startCoroutineCancellable")
internal fun <R, T> (suspend R.() -> T).startCoroutineCancellable(receiver: R, completion: Continuation<T>, onCancellation: ((cause: Throwable) -> Unit)? = null) =
    runGuarded(completion) {
        // the successful result is passed as its bare value
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
    }

/**
 * Resumes [completion] with [e] and rethrows [e].
 */
private fun resumeWithException(completion: Continuation<*>, e: Throwable) {
    // The completion is resumed first; throwing first would leave it never resumed.
    completion.resumeWith(Result.failure(e))
    throw e
}

/**
 * Runs the provided [block]; if it throws, [completion] is resumed with the exception, which is then rethrown.
 */
private inline fun runGuarded(completion: Continuation<*>, block: () -> Unit) {
    // Catches Throwable, so errors as well as exceptions reach the completion before they
    // propagate.
    try {
        block()
    } catch (e: Throwable) {
        // Never returns normally: resumeWithException always throws after resuming.
        resumeWithException(completion, e)
    }
}
