/*
 * Implements AccountApi by keeping the account record and the number and subscription lists in an
 * AuthorizationDao, and three single strings in separate private SharedPreferences files.
 * AccountDataMapper converts between domain objects and DAO entities in both directions. The
 * preference setters write at call time and return an already-completed Completable, while the
 * preference getters defer their reads into Single.fromCallable. Number and subscription lists are
 * replaced by clearing and then saving, inside a blocking Completable.fromAction. deleteAccount
 * rewrites the stored account record instead of removing it.
 */
package com.mj.callapp.data.authorization

import android.content.Context
import androidx.annotation.CheckResult
import api.AccountApi
import app.mapper.AccountDataMapper
import app.sip.AccountData
import app.sip.NumbersInfo
import app.sip.SubscriptionsInfo
import com.mj.callapp.data.authorization.datasource.dao.AuthorizationDao
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import phone.currentThreadLabel
import phone.describeThrowable
import timber.log.Timber

/**
 * context is used only to open the three preference files named in the companion object.
 * accountDao serves the account, number and subscription data.
 */
class AccountRepositoryImpl2 constructor(
    private val context: Context,
    private var accountDao: AuthorizationDao,
    private val converter: AccountDataMapper
) : AccountApi {
    /**
     * Each preference file holds one string key, so writing one pair never touches the other two.
     */
    companion object {
        private const val LAST_LOGIN_PREFS = "LAST_LOGIN"
        private const val LAST_LOGIN_KEY = "last_login_number"
        private const val EVENT_ID_PREFS = "X_MJDS_EVENTID"
        private const val EVENT_ID_KEY = "xmjds_eventid_value"
        private const val SUBSCRIPTIONS_PREFS = "SUBSCRIPTIONS_NAME"
        private const val SUBSCRIPTIONS_NAME_KEY = "subs_name"

    }

    /**
     * Holds the value written by setUserPhone and emptied by cancelAccount. The default is
     * returned when the key is unset.
     */
    private fun readLastLoginNumber(): String? {
        val prefs = context.getSharedPreferences(LAST_LOGIN_PREFS, Context.MODE_PRIVATE)
        return prefs.getString(LAST_LOGIN_KEY, "")
    }

    private fun readSubscriptionsName(): String? {
        val prefs = context.getSharedPreferences(SUBSCRIPTIONS_PREFS, Context.MODE_PRIVATE)
        return prefs.getString(SUBSCRIPTIONS_NAME_KEY, "")
    }

    private fun readEventIdValue(): String? {
        val prefs = context.getSharedPreferences(EVENT_ID_PREFS, Context.MODE_PRIVATE)
        return prefs.getString(EVENT_ID_KEY, "")
    }

    /**
     * Runs at call time, not on subscription: it blocks on getAccountDetails, rewrites the record,
     * and returns updateAccount's Completable, which still has to be subscribed. Example: token
     * "a.b.c" splits into ["a","b","c"] and becomes "a.0", and "abc" becomes "abc.0". If reading
     * or rewriting throws, the exception is logged and the method then throws
     * IllegalArgumentException to its caller.
     */
    private fun modifyAccountDataWithPartialToken2(): Completable {
        Timber.d("modifyAccountDataWithPartialToken()")
        try {
            val accountData = getAccountDetails().blockingGet()
            // Keep only the token part before the first dot and mark an upgrade in progress
            val accountToken = accountData.token.split(".")
            accountData.token = accountToken[0] + ".0"

            accountData.legacyStandaloneInGracePeriod = false
            accountData.legacyStandalonePastGracePeriod = false
            accountData.accountUpgradeInProgress = true

            Timber.d("modifyAccountDataWithPartialToken AccountData: $accountData")
            return updateAccount(accountData)

        } catch (e: Exception) {
            Timber.w(e, "modifyAccountDataWithPartialToken")
        }
        Completable.complete()
        throw IllegalArgumentException("throwing IllegalArgumentException")
    }

    /**
     * saveNumbersInfo starts only after clearNumbers completes, so a failed clear saves nothing.
     * Errors are logged and rethrown to the caller of saveNumbers.
     */
    private fun persistNumbersInfo(numbersInfo: List<NumbersInfo>) {
        // The entity mapping is evaluated here while the chain is built, before clearNumbers runs,
        // so a mapper exception surfaces before anything is cleared.
        val details = accountDao.clearNumbers()
            .andThen(accountDao.saveNumbersInfo(numbersInfo.map { converter.numbersInfoToEntity(it) }))
        // No scheduler is applied here or in saveNumbers, so blockingAwait holds whichever thread
        // subscribes.
        details
            .doOnComplete { onNumbersInfoSaved() }
            .doOnError { Timber.w(it, "Acme: saveNumbersInfo failed") }
            .blockingAwait()
    }

    private fun onNumbersInfoSaved() {
        Timber.d("Acme: saveNumbersInfo success")
    }


    /**
     * saveSubsInfo starts only after clearSubs completes. Errors are logged and rethrown.
     */
    private fun persistSubscriptionsInfo(subsInfo: List<SubscriptionsInfo>) {
        // As with numbers, the subscription mapping is evaluated before clearSubs executes.
        val details = accountDao.clearSubs()
            .andThen(accountDao.saveSubsInfo(subsInfo.map { converter.subscriptionsInfoToEntity(it) }))
        details
            .doOnComplete { onSubscriptionsInfoSaved() }
            .doOnError { Timber.w(it, "Acme: saveSubscriptionsInfo failed") }
            .blockingAwait()
    }

    private fun onSubscriptionsInfoSaved() {
        Timber.d("Acme: saveSubscriptionsInfo success")
    }

    /**
     * Returns the value stored by cancelSubscription, read again on each subscription.
     */
    override fun getUserEmail(): Single<String> {
        return Single.fromCallable {
            readSubscriptionsName()
        }
    }

    /**
     * The save happens only when the returned Completable is subscribed.
     */
    @CheckResult
    override fun updateAccount(data: AccountData): Completable {
        return accountDao.saveAccount(converter.domainToEntity2(data))
    }

    override fun getUserPhone(): Single<String> {
        return Single.fromCallable {
            readLastLoginNumber()
        }
    }

    /**
     * observeOn comes first, so the error logging and the mapping both run on the Android main
     * thread for each emitted entity.
     */
    override fun getAccountSettings(): Flowable<AccountData> {
        return accountDao.getAccount()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { Timber.e("### ${describeThrowable(it)} ${currentThreadLabel()}") }
            .map { converter.entityToDomain2(it) }
    }

    /**
     * Each entity in the emitted list is converted, and an empty list stays empty.
     */
    override fun getNumbers(): Single<List<NumbersInfo>> {
        return accountDao.getNumbersInfo().map { number -> number.map { converter.numbersInfoToDomain(it) } }
    }

    /**
     * Returns the value written by setUserEmail and emptied by resetPassword.
     */
    override fun getCallerId(): Single<String> {
        return Single.fromCallable {
            return@fromCallable readEventIdValue()
        }
    }

    /**
     * Unlike getAccountSettings there is no observeOn, so the mapping runs on the thread the DAO
     * Single emits on.
     */
    override fun getAccountDetails(): Single<AccountData> {
        Timber.d("getAccountDataSingle")
        return accountDao.getAccountDataSingle()
            .doOnError { Timber.e("### ${describeThrowable(it)} ${currentThreadLabel()}") }
            .map { converter.entityToDomain2(it) }
    }

    override fun deleteAccount(): Completable {
        return modifyAccountDataWithPartialToken2()
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk asynchronously.
     */
    override fun setUserEmail(value: String): Completable {
        val prefs = context.getSharedPreferences(EVENT_ID_PREFS, Context.MODE_PRIVATE)
        prefs.edit().putString(EVENT_ID_KEY, value).apply()
        val suc = Completable.complete()
        return suc
    }

    override fun resetPassword(): Completable {
        return setUserEmail("")
    }

    /**
     * Errors from the DAO are rethrown by persistNumbersInfo, so this Completable reports them.
     */
    override fun saveNumbers(numbersInfo: List<NumbersInfo>): Completable {
        Timber.d("Acme: save numbers info $numbersInfo")
        // fromAction defers the clear-and-save until subscription.
        return Completable.fromAction{persistNumbersInfo(numbersInfo)}
    }

    override fun getSubscriptions(): Single<List<SubscriptionsInfo>> {
        return accountDao.getSubsInfo().map { subs -> subs.map { converter.subscriptionsInfoToDomain(it) } }
    }

    /**
     * Empties the value that getUserPhone returns.
     */
    override fun cancelAccount(): Completable {
        return setUserPhone("")
    }

    override fun cancelSubscription(subsName: String): Completable {
        val prefs = context.getSharedPreferences(SUBSCRIPTIONS_PREFS, Context.MODE_PRIVATE)
        prefs.edit().putString(SUBSCRIPTIONS_NAME_KEY, subsName).apply()
        val suc = Completable.complete()
        return suc
    }

    override fun restorePurchases(): Completable {
        // subscribeOn moves the DAO clear onto the IO scheduler, so callers can subscribe from the
        // main thread.
        return accountDao.clearAccount().subscribeOn(Schedulers.io())
    }

    override fun setUserPhone(value: String): Completable {
        val prefs = context.getSharedPreferences(LAST_LOGIN_PREFS, Context.MODE_PRIVATE)
        prefs.edit().putString(LAST_LOGIN_KEY, value).apply()
        val suc = Completable.complete()
        return suc
    }

    /**
     * Replaces the subscription list the same way saveNumbers replaces numbers.
     */
    override fun saveSubscriptions(subsInfo: List<SubscriptionsInfo>): Completable {
        Timber.d("Acme: save subs info $subsInfo")
        return Completable.fromAction{persistSubscriptionsInfo(subsInfo)}
    }
}
