package api

import app.sip.CurrentCall
import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Repository for interaction with calls.
 *
 */
interface CallRepository {


    /**
     *  Observe calls.
     */
    fun observeCalls(): Observable<List<CurrentCall>>

    /**
     * Add the given call.
     */
    fun addCall(call: CurrentCall): Completable

    /**
     * Returns a Single, so a lookup yields one call or an error rather than a nullable result.
     */
    fun getCall(callId: String): Single<CurrentCall>

    /**
     * Update the state of given call
     */
    fun setCallState(callId: String,
                     newState: CurrentCall.CallState,
                     resetTimeToZero: Boolean): Completable

    /**
     * Load all calls.
     */
    fun getAll() : Single<MutableList<CurrentCall>>

    /**
     * remove an existing call.
     */
    fun remove(callId: String) : Completable


}
