/*
 * Implements TermsApi with two stores: the acceptance flag is read, written and cleared through
 * AuthorizationStatusDao. A URL string is kept in a private preference file, written by
 * registerWebhook and read back by getTermsVersion.
 */
package com.mj.callapp.data.authorization

import android.content.Context
import androidx.annotation.CheckResult
import api.TermsApi
import com.mj.callapp.data.authorization.datasource.dao.AuthorizationStatusDao
import io.reactivex.Completable
import io.reactivex.Single

class AgreementRepositoryImpl constructor(
    private val context: Context,
    private val agreementStatusDao: AuthorizationStatusDao
) :  TermsApi {
    companion object {
        private const val AGREEMENT_PREFS = "MJ_Agreement"
        private const val AGREEMENT_KEY = "userGiveAgreement"
        private const val AGREEMENT_URL_PREFS = "MJ_Agreement_URL"
        private const val AGREEMENT_URL_KEY = "userGiveAgreementURL"
    }

    private fun readAgreementUrl(): String? {
        val prefs = context.getSharedPreferences(AGREEMENT_URL_PREFS, Context.MODE_PRIVATE)
        return prefs.getString(AGREEMENT_URL_KEY, "")
    }

    private fun readAgreementStatus(): Boolean {
        val prefs = context.getSharedPreferences(AGREEMENT_PREFS, Context.MODE_PRIVATE)
        return prefs.getBoolean(AGREEMENT_KEY, false)
    }

    /**
     * Writes at call time rather than on subscription, and returns an already-completed
     * Completable.
     */
    override fun registerWebhook(url: String): Completable {
        val prefs = context.getSharedPreferences(AGREEMENT_URL_PREFS, Context.MODE_PRIVATE)
        prefs.edit().putString(AGREEMENT_URL_KEY, url).apply()
        val suc = Completable.complete()
        return suc
    }

    override fun setTermsAccepted(accepted: Boolean): Completable {
        return agreementStatusDao.setStatus(accepted)
    }

        /**
         * The status comes straight from the DAO, with no caching here.
         */
        override fun isTermsAccepted(): Single<Boolean> {
        return agreementStatusDao.getStatus()
    }

    /**
     * The preference read is deferred until subscription and repeated for each subscriber.
     */
    override fun getTermsVersion(): Single<String> {
        return Single.fromCallable {
            return@fromCallable readAgreementUrl()
        }
    }

    /**
     * Clears only the DAO status. The URL stored by registerWebhook stays in place.
     */
    override fun remove(): Completable {
        return agreementStatusDao.clear()
    }
}
