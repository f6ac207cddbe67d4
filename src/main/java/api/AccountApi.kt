/*
 * Declares the account operations as RxJava types. Reads return a Single, which yields one value
 * or an error. Writes return a Completable, which signals only success or failure. Account
 * settings come back as a Flowable, which can emit more than once.
 */
package api

import app.sip.AccountData
import app.sip.NumbersInfo
import app.sip.SubscriptionsInfo
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface AccountApi {
    fun getCallerId(): Single<String>
    fun getUserEmail(): Single<String>
    fun getUserPhone(): Single<String>
    fun getSubscriptions(): Single<List<SubscriptionsInfo>>
    /**
     * Unlike getAccountDetails, which yields one AccountData, this returns a Flowable, so
     * subscribers may receive several AccountData values over time.
     */
    fun getAccountSettings(): Flowable<AccountData>
    fun saveSubscriptions(subsInfo: List<SubscriptionsInfo>): Completable
    fun getAccountDetails(): Single<AccountData>
    fun setUserEmail(value: String): Completable
    fun setUserPhone(value: String): Completable
    fun updateAccount(data : AccountData) : Completable
    fun cancelSubscription(subsName: String): Completable
    fun getNumbers(): Single<List<NumbersInfo>>
    fun saveNumbers(numbersInfo: List<NumbersInfo>): Completable
    fun resetPassword(): Completable
    fun deleteAccount(): Completable
    fun restorePurchases(): Completable
    fun cancelAccount(): Completable
}
