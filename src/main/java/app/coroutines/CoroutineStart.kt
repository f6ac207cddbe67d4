@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.unboxState
import kotlinx.coroutines.TimeoutCancellationException

/**
 * Starts this suspend lambda in the current thread, without interception.
 */
internal fun <T> (suspend () -> T).startCoroutine(completion: Continuation<T>) =
    runUndispatched(completion) { actualCompletion ->
        startCoroutineUninterceptedOrReturn(actualCompletion)
    }

/**
 * Same as the above for a suspend lambda with a [receiver].
 */
internal fun <R, T> (suspend R.() -> T).startCoroutine(receiver: R, completion: Continuation<T>) =
    runUndispatched(completion) { actualCompletion ->
        startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
    }

/**
 * Starts this suspend lambda in the current thread, without interception,
 * while the context of [completion] is installed.
 */
fun <T> (suspend () -> T).startCoroutineUndispatched(completion: Continuation<T>) {
    runUndispatched(completion) { actualCompletion ->
        val context = completion.context
        // oldValue must reach restoreThreadContext below for this same context, whatever the start does.
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(actualCompletion)
        } finally {
            // In finally, so oldValue is passed back even if the start throws.
            restoreThreadContext(context, oldValue)
        }
    }
}

/**
 * Same as [startCoroutineUndispatched], but starts the coroutine with a given [receiver].
 *
 * @param receiver the receiver value passed to the suspending lambda
 * @param completion the continuation that will resume after the coroutine completes
 */
internal fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>) {
    runUndispatched(completion) { actualCompletion ->
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    }
}

/**
 * Probes the creation of [completion], runs [block] with it and resumes it
 * with the result or the failure unless [block] suspended.
 */
private inline fun <T> runUndispatched(completion: Continuation<T>, block: (Continuation<T>) -> Any?) {
    // From here on only the probed continuation is resumed, never completion directly.
    val completionProbeCoroutineCreated = probeCoroutineCreated(completion)
    val result: Any? = try {
        block(completionProbeCoroutineCreated)
    } catch (e: Throwable) {
        completionProbeCoroutineCreated.resumeWithException(e)
        // Returning keeps a failed start from also being resumed with a success below.
        return
    }
    // A suspended lambda resumes the completion itself later; resuming here too would complete it
    // twice.
    if (result !== COROUTINE_SUSPENDED) {
        completionProbeCoroutineCreated.resumeWith(Result.success(result as T))
    }
}



/**
 * Runs given [block] with receiver [receiver] and completes [scope] with its result.
 */


internal fun <T, R> runScopedBlock(scope: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? {
    return try {
        block.startCoroutineUninterceptedOrReturn(receiver, scope)
    } catch (e: Throwable) {
        // A synchronous throw becomes CompletedExceptionally so it passes through scope.makeCompletingOnce like any other result.
        CompletedExceptionally(e, false)
    }.let { result ->
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        scope.makeCompletingOnce(result)
    }.let { state ->
        if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
        if (state is CompletedExceptionally) {
            // Every failure state is thrown, unlike in runScopedBlockRethrowing.
            throw state.cause
        }
        state.unboxState()
    }
}



/**
 * Like runScopedBlock, except that a TimeoutCancellationException whose coroutine is this scope is not thrown; the block's own
 * failure or result is used instead.
 */
internal fun <T, R> runScopedBlockRethrowing(scope: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, scope)
    } catch (e: Throwable) {
        CompletedExceptionally(e, false)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val finalResult = scope.makeCompletingOnce(result)
    if (finalResult === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    return when (finalResult) {
        is CompletedExceptionally -> {
            val cause = finalResult.cause
            // a TimeoutCancellationException raised for this very scope is not rethrown; a failure of the block itself is thrown instead
            if (cause !is TimeoutCancellationException || cause.coroutine !== scope) {
                throw cause
            }
            if (result is CompletedExceptionally) {
                throw result.cause
            }
            // The block succeeded, so its raw result is returned, not the scope's state.
            result
        }
        else ->  finalResult.unboxState()
    }
}

/**
 * Runs [startBlock] and completes [scope] with its result; a failure is thrown
 * when [shouldThrowException] allows it or when [startBlock] itself failed.
 */
private inline fun <T> runCatchingScoped(
    scope: ScopeCoroutine<T>,
    shouldThrowException: (Throwable) -> Boolean,
    startBlock:()->Any?): Any? {
    val result = try {
        startBlock()
    } catch (e: Throwable) {
        CompletedExceptionally(e, false)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = scope.makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    return if (state is CompletedExceptionally) {
        // shouldThrowException decides for the scope's failure; a failure of startBlock is thrown
        // either way.
        if (shouldThrowException(state.cause)) {
            throw state.cause
        } else if (result is CompletedExceptionally) {
            throw result.cause
        }
        result
    } else {
        state.unboxState()
    }
}
