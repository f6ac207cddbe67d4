/*
 * Holds the calls in progress in an in-memory map keyed by callId and, after each change, pushes a
 * fresh list of them through a BehaviorProcessor. Subscribers to observeCalls get the latest list
 * at once and then every later one. Adding, changing state and removing are deferred in
 * Completables and touch the map only on subscribe, while getCall reads the map immediately.
 * Emitted lists hold the same CurrentCall instances as the map, so setCallState also changes calls
 * that were already emitted.
 */
package app.call.state

import api.CallRepository
import app.sip.CurrentCall
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.processors.BehaviorProcessor
import timber.log.Timber

class CallStore :
    CallRepository {

    // Convenient "state holder" as Rx Observable
    // Emits the last value and all following
    private val processor = BehaviorProcessor.create<List<CurrentCall>>()
    /**
     * Keyed by callId; addCall rejects a second call with the same id, so each id maps to exactly
     * one call.
     */
    private val currentCalls: HashMap<String, CurrentCall> = HashMap()


    init {
        Timber.d("--!!-- init")
    }

    override fun observeCalls(): Observable<List<CurrentCall>> {
        // The processor starts with no value, so subscribers receive nothing until the first add,
        // update or removal emits.
        return processor.toObservable()
    }

    override fun getAll(): Single<MutableList<CurrentCall>> {
        return Single.fromCallable {
            try {
                // Sorted ascending by startTime; any failure yields an empty list rather than an
                // error Single.
                currentCalls.values.toList().sortedWith(compareBy<CurrentCall> { it.startTime }).toMutableList()
            } catch (e: Exception) {
                Timber.e(e, "Problem in fetching all current calls")
                mutableListOf()
            }
        }
    }

    override fun getCall(callId: String): Single<CurrentCall> {
        Timber.d("XX getById $callId; size=${currentCalls.size}")
        // The map is read when getCall runs, not when the Single is subscribed; an unknown id
        // gives an error Single.
        return currentCalls[callId]?.let { Single.just(it) }
            ?: Single.error(NoSuchElementException("No call with callId: $callId"))
    }

    override fun addCall(call: CurrentCall): Completable {
        return Completable.fromAction {
            Timber.d("XX add    $call currentCalls=$currentCalls")
            if (currentCalls.containsKey(call.callId)) {
                throw IllegalArgumentException("Element with callId: ${call.callId} already exists")
            }

            currentCalls[call.callId] = call
            processor.onNext(currentCalls.values.toList().sortedWith(compareBy { it.startTime }))
        }
    }

    override fun setCallState(callId: String, newState: CurrentCall.CallState, resetTimeToZero: Boolean): Completable {
        return Completable.fromAction {
            Timber.d("XX update $callId by state=$newState currentCalls=$currentCalls")

            currentCalls[callId]?.let { call ->
                if (resetTimeToZero)
                    call.resetStartTime()
                // The same state without a reset completes silently with no emission, while a
                // reset always emits, even when the state is unchanged.
                if (call.state != newState || resetTimeToZero) {
                    call.state = newState
                    currentCalls[callId] = call
                    processor.onNext(currentCalls.values.toList().sortedWith(compareBy { it.callId }))
                    Timber.d("XX post update $call; size=$currentCalls")
                }
            } ?: throw IllegalArgumentException("non exist call with callId=$callId to update")
        }
    }

    override fun remove(callId: String): Completable {
        Timber.d("XX remove $callId; currentCalls=$currentCalls")
        return Completable.fromAction {
            // Unlike setCallState, an unknown id only logs, and the Completable still completes
            // normally.
            if (currentCalls.remove(callId) != null) {
                processor.onNext(currentCalls.values.toList().sortedWith(compareBy { it.startTime }))
            } else {
                Timber.e("Fatal: already removed or never exists call with callId=$callId")
            }
        }
    }
}
