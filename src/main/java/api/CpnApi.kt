/*
 * Adds a cpn with a description, removes one by its string, and returns the list wrapped in a
 * SearchState.
 */
package api

import app.sip.SearchState
import io.reactivex.Completable
import io.reactivex.Single

interface CpnApi {

    fun addCpn(cpn: String, cpnDescription: String): Completable
    fun removeCpn(unblockCpn: String): Completable
    fun getCpnList(): Single<SearchState>
}
