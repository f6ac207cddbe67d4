@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.e0_2
import kotlinx.coroutines.internal.n0_2
import kotlinx.coroutines.internal.w0_2
import kotlinx.coroutines.w2_2
import kotlinx.coroutines.y3_2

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
        // oldValue must reach w0_2.a below for this same context, whatever the start does.
        val oldValue = w0_2.c(context, null)
        try {
            startCoroutineUninterceptedOrReturn(actualCompletion)
        } finally {
            // In finally, so oldValue is passed back even if the start throws.
            w0_2.a(context, oldValue)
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
        val oldValue = w0_2.c(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            w0_2.a(context, oldValue)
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


internal fun <T, R> runScopedBlock(scope: n0_2<T>, receiver: R, block: suspend R.() -> T): Any? {
    return try {
        block.startCoroutineUninterceptedOrReturn(receiver, scope)
    } catch (e: Throwable) {
        // A synchronous throw becomes e0_2 so it passes through scope.b1 like any other result.
        e0_2(e, false)
    }.let { result ->
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        scope.b1(result)
    }.let { state ->
        if (state === w2_2.b) return COROUTINE_SUSPENDED
        if (state is e0_2) {
            // Every failure state is thrown, unlike in runScopedBlockRethrowing.
            throw state.a
        }
        w2_2.o(state)
    }
}



/**
 * Like runScopedBlock, except that a y3_2 whose c is this scope is not thrown; the block's own
 * failure or result is used instead.
 */
internal fun <T, R> runScopedBlockRethrowing(scope: n0_2<T>, receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, scope)
    } catch (e: Throwable) {
        e0_2(e, false)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val finalResult = scope.b1(result)
    if (finalResult === w2_2.b) return COROUTINE_SUSPENDED
    return when (finalResult) {
        is e0_2 -> {
            val cause = finalResult.a
            // a y3_2 raised for this very scope is not rethrown; a failure of the block itself is thrown instead
            if (cause !is y3_2 || cause.c !== scope) {
                throw cause
            }
            if (result is e0_2) {
                throw result.a
            }
            // The block succeeded, so its raw result is returned, not the scope's state.
            result
        }
        else ->  w2_2.o(finalResult)
    }
}

/**
 * Runs [startBlock] and completes [scope] with its result; a failure is thrown
 * when [shouldThrowException] allows it or when [startBlock] itself failed.
 */
private inline fun <T> runCatchingScoped(
    scope: n0_2<T>,
    shouldThrowException: (Throwable) -> Boolean,
    startBlock:()->Any?): Any? {
    val result = try {
        startBlock()
    } catch (e: Throwable) {
        e0_2(e, false)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = scope.b1(result)
    if (state === w2_2.b) return COROUTINE_SUSPENDED
    return if (state is e0_2) {
        // shouldThrowException decides for the scope's failure; a failure of startBlock is thrown
        // either way.
        if (shouldThrowException(state.a)) {
            throw state.a
        } else if (result is e0_2) {
            throw result.a
        }
        result
    } else {
        w2_2.o(state)
    }
}
