/*
 * Reads, writes and clears the stored account, numbers-info and subscriptions-info records in the
 * default Realm, wrapping each operation in an RxJava Single, Completable or Flowable. The public
 * methods only build deferred sources, and the private helpers do the Realm work when a subscriber
 * subscribes. Each helper opens its own instance with use, so the instance is closed afterwards.
 * Reads return copyFromRealm copies, which are detached from Realm and stay usable once the
 * instance closes. getAccount is the exception: it returns a live stream over query results and
 * keeps its instance open.
 */
package com.mj.callapp.data.authorization.datasource.dao

import app.account.AccountDataModel
import app.account.NumbersInfoModel
import app.account.SubscriptionsInfoModel
import com.mj.callapp.data.db.RealmInfo
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.realm.Realm
import phone.describeThrowable
import timber.log.Timber

class AuthorizationDao {

    /**
     * Runs the query on subscription; an empty table yields an empty list rather than an error.
     */
    fun getNumbersInfo(): Single<List<NumbersInfoModel>> = Single.fromCallable {
        return@fromCallable queryNumbersInfo()
    }

    fun getSubsInfo(): Single<List<SubscriptionsInfoModel>> = Single.fromCallable {
        return@fromCallable querySubsInfo()
    }

    /**
     * Nothing is written until the returned Completable is subscribed, and each subscription
     * repeats the write.
     */
    fun saveAccount(accountData: AccountDataModel) = Completable.fromAction {
        return@fromAction writeAccountData(accountData)
    }

    fun saveNumbersInfo(numbersInfoModel: List<NumbersInfoModel>) = Completable.fromAction {
        return@fromAction writeNumbersInfo(numbersInfoModel)
    }

    fun saveSubsInfo(subscriptionsInfoModel: List<SubscriptionsInfoModel>) = Completable.fromAction {
        return@fromAction writeSubsInfo(subscriptionsInfoModel)
    }

    fun clearAccount(): Completable {
        // The log runs when clearAccount is called, but the delete itself only runs on
        // subscription.
        Timber.d("--- clear ${RealmInfo.describeRealm()}" )
        return Completable.fromAction {
        return@fromAction deleteAccountData()
        }
    }

    fun clearNumbers() = Completable.fromAction {
        return@fromAction deleteNumbersInfo()
    }

    fun clearSubs() = Completable.fromAction {
        return@fromAction deleteSubsInfo()
    }

    /**
     * Emits the first stored account each time the query results change and skips emissions while
     * the table is empty, so subscribers wait rather than fail when no account exists yet.
     */
    fun getAccount(): Flowable<AccountDataModel> {
        Timber.d("---- getEntry ${RealmInfo.describeRealm()}" )
        return try {
            // The instance is not wrapped in use, because the live results must stay attached to
            // it for as long as the Flowable emits.
            Realm.getDefaultInstance().where(AccountDataModel::class.java)
                .findAll()
                .asFlowable()
                .filter { it.isNotEmpty() }
                .map { it.first()!! }
        } catch (e: Exception) {
            // Only failures raised while building the stream land here; later errors travel
            // through the Flowable.
            Timber.e("getEntry() failed ${describeThrowable(e)}")
            Flowable.error<AccountDataModel>(e)
        }

    }

    /**
     * Unlike getAccount, this fails with IllegalArgumentException when no account is stored
     * instead of waiting.
     */
    fun getAccountDataSingle() = Single.fromCallable {
        return@fromCallable queryAccountData()
    }



    private fun queryAccountData(): AccountDataModel {
        Timber.d("--- getEntrySingle ${RealmInfo.describeRealm()}" )
        return Realm.getDefaultInstance().use {
                try {
                    it.beginTransaction()
                    val accountData = it.where(AccountDataModel::class.java).findFirst()
                        ?: throw IllegalArgumentException("Missing account data")
                    // Copies the record out of Realm so the returned object survives the instance
                    // closing at the end of use.
                    val freezed = it.copyFromRealm(accountData)
                    it.commitTransaction()
                    return@use freezed
                } catch (e: Throwable) {
                    Timber.w("getEntrySingle() failed ${describeThrowable(e)}")
                    // Rolls back the open transaction before rethrowing, so the instance is not
                    // closed mid-transaction.
                    it.cancelTransaction()
                    throw e
                }
            }
    }

    private fun queryNumbersInfo(): List<NumbersInfoModel> = Realm.getDefaultInstance().use{
        return@use it.copyFromRealm(it.where(NumbersInfoModel::class.java)
            .findAll())
    }

    private fun querySubsInfo(): List<SubscriptionsInfoModel> {
        val subsList = Realm.getDefaultInstance().use {
            it.copyFromRealm(it.where(SubscriptionsInfoModel::class.java)
                .findAll())
        }

        Timber.d("KV: subs list - $subsList")
        return subsList
    }



    private fun writeAccountData(accountData: AccountDataModel) {
        Timber.d("---- save: $accountData ${RealmInfo.describeRealm()}")
        Realm.getDefaultInstance().use { it.executeTransaction { realm -> writeAccountDataInRealm(accountData, realm) } }
    }

    private fun writeAccountDataInRealm(accountData: AccountDataModel, realm: Realm) {
        // Inserts the account, or overwrites the stored one that has the same primary key.
        realm.copyToRealmOrUpdate(accountData)
    }

    private fun writeNumbersInfo(numbersInfoModel: List<NumbersInfoModel>) {
        // executeTransaction commits when the block returns and cancels if it throws, so a failing
        // list leaves no partial insert.
        Realm.getDefaultInstance().use { it.executeTransaction { realm -> writeNumbersInfoInRealm(numbersInfoModel, realm) } }
    }

    private fun writeNumbersInfoInRealm(numbersInfoModel: List<NumbersInfoModel>, realm: Realm) {
        numbersInfoModel.forEach {
            // insert adds each row and keeps the existing rows, so replacing the list needs
            // clearNumbers first.
            realm.insert(it)
        }
    }

    /**
     * A failed write is logged and rethrown, so saveSubsInfo reports it.
     */
    private fun writeSubsInfo(subscriptionsInfoModel: List<SubscriptionsInfoModel>) {
        try {
            Realm.getDefaultInstance().use { it.executeTransaction { realm -> writeSubsInfoInRealm(subscriptionsInfoModel, realm) } }
        } catch (e: Exception) {
            Timber.e(e,"Problem in saving subs info")
            throw e
        }


    }

    private fun writeSubsInfoInRealm(
        subscriptionsInfoModel: List<SubscriptionsInfoModel>,
        realm: Realm
    ) {
        subscriptionsInfoModel.forEach {
            Timber.d("KV: save subs info model $it")
            realm.insert(it)
        }
    }

    private fun deleteAccountData() {
        Realm.getDefaultInstance().use { it.executeTransaction { realm-> deleteAccountDataInRealm(realm) } }
    }

    private fun deleteAccountDataInRealm(realm: Realm) {
        // Removes every AccountDataModel row; on an empty table it changes nothing.
        realm.delete(AccountDataModel::class.java)
    }

    /**
     * All stored numbers are deleted within one beginTransaction; on failure cancelTransaction() runs and the
     * error is logged and rethrown, so clearNumbers reports it.
     */
    private fun deleteNumbersInfo() {
        Realm.getDefaultInstance().use {
            try {
                it.beginTransaction()
                val numberItems = it.where(NumbersInfoModel::class.java)
                    .findAll()

                numberItems.forEach {numberItem ->
                    numberItem.deleteFromRealm()
                }
                it.commitTransaction()
            } catch (e: Throwable) {
                Timber.d("clearNumbersInfo ${describeThrowable(e)}")
                it.cancelTransaction()
                throw e
            }
        }

    }

    /**
     * Same pattern as deleteNumbersInfo: failures are logged and rethrown, so clearSubs reports
     * them.
     */
    private fun deleteSubsInfo() {
        Realm.getDefaultInstance().use {
            try {
                it.beginTransaction()
                val subsItems = it.where(SubscriptionsInfoModel::class.java)
                    .findAll()

                subsItems.forEach { subItem ->
                    subItem.deleteFromRealm()
                }
                it.commitTransaction()
            } catch (e: Throwable) {
                Timber.d("clearSubsInfo ${describeThrowable(e)}")
                it.cancelTransaction()
                throw e
            }
        }

    }
}
