/*
 * Registers a webhook URL, reads the terms version and acceptance flag, sets acceptance, and has a
 * remove call.
 */
package api

import io.reactivex.Completable
import io.reactivex.Single

interface TermsApi {
    fun registerWebhook(url: String): Completable
    fun getTermsVersion(): Single<String>
    fun isTermsAccepted(): Single<Boolean>
    fun setTermsAccepted(accepted: Boolean): Completable
    fun remove(): Completable
}
