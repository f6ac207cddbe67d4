/*
 * Keeps the app's call log as CallLogEntryModel rows in the default Realm and exposes it through
 * RxJava types. Each public method wraps a private worker in a Completable or Single, so the
 * database work runs only when the caller subscribes, on the caller's scheduler; getAllCalls and
 * countMissedCalls instead return live Flowables from a query. Workers open their own Realm
 * instance, change rows inside a transaction and close the instance. The injected CallMapper
 * converts between domain CallLogEntry objects and stored models. Number-based matching checks a
 * number as given, without a leading "+1" or "+91", and through formatForCaller; blocked status is
 * stored as the strings "1" and "0".
 */
package com.mj.callapp.data.recents.db

import android.annotation.SuppressLint
import app.sip.CallLogEntry
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.realm.Realm
import io.realm.Sort
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit
import app.call.mapper.CallMapper
import app.calllog.model.CallLogEntryModel
import phone.describeThrowable
import phone.formatForCaller
import timber.log.Timber

/**
 * The private helpers take this instance as a parameter and read its converter from it.
 */
class RealmRecentsDataSource(
    val converter: CallMapper
): RecentsDao {


    /**
     * No rows are removed here: every row with wasSeen false is set to true. A failed transaction
     * is logged and rolled back inside markAllUnseenAsSeen, so the Completable still completes.
     */
    override fun clearCallHistory(): Completable {
        return Completable.fromAction{
            markAllUnseenAsSeen()
        }
    }

    /**
     * Fails with IllegalArgumentException when no row has this callId. The flag is written even
     * when it already has the requested value.
     */
    override fun updateDeclinedStatus(
        callId: String,
        declinedStatus: Boolean
    ): Completable {
        // This log runs when the method is called, not when the returned Completable is
        // subscribed.
        Timber.d("setDeclinedStatus callId=$callId  $declinedStatus")


        return Completable.fromAction{
            setDeclinedInternal(callId,declinedStatus)
        }



    }

    /**
     * Only rows whose phoneNumber equals the given string exactly are changed. Unlike
     * updateBlockedNumber, no prefix stripping or formatForCaller variant is tried. Errors roll
     * back and reach the subscriber.
     */
    override fun setAnonymousCallsBlocked(
        anonymous: String,
        isAnonymousEnable: Boolean
    ): Completable {


        return Completable.fromAction{
            setBlockedByNumber(anonymous,isAnonymousEnable)
        }
    }

    /**
     * Sets missed and replaces startTime with sentTime, but only when the stored missed flag
     * differs. Example: a row with missed=true and a request of true is left untouched, including
     * its startTime. An unknown callId fails the Completable.
     */
    override fun updateSentTime(callId: String, sentTime: Long,missedStatus: Boolean):Completable {
        Timber.d("setMissedStatus  callId=$callId $missedStatus")
        return Completable.fromAction{
            setMissedStatusInTransaction(callId, missedStatus,sentTime)
        }

    }

    /**
     * The row is kept; its nIPCount is raised by one. An unknown callId throws inside the
     * transaction, so nothing is written and the Completable errors.
     */
    override fun removeCall(callId: String):Completable {
        Timber.d("setNIPCount callId=$callId")


        return Completable.fromAction{
            incrementNipCountForCall(callId)
        }




    }


    /**
     * The duration fields are always overwritten. xrtp, codecs and releaseCode keep their stored
     * values when passed as empty strings.
     */
    override fun updateCallDetails(
        callId: String,
        callDurationInMsec: Long,
        xrtp: String,
        codecs: String,
        releaseCode: String
    ): Completable {
        Timber.d("setCallDuration callId=$callId duration=$callDurationInMsec xrtp=$xrtp codecs=$codecs releaseCode=$releaseCode")


        return Completable.fromAction{
            setCallDurationInternal(callId, callDurationInMsec, xrtp, codecs, releaseCode)
        }


    }

    /**
     * Nothing is deleted: every row with blocked "1" is reset to "0". Errors are logged and
     * swallowed, so the Completable completes either way.
     */
    @SuppressLint("CheckResult")
    override fun deleteMissedCalls(): Completable {

        return Completable.fromAction{
            unblockAllCalls()
        }


    }

    /**
     * Emits the row count taken before deleting every row. Example: 42 stored rows give 42 and
     * leave the table empty.
     */
    override fun clear(): Single<Long> {

        return Single.fromCallable{
            countCalls()
        }


    }

    /**
     * The query runs on the calling thread's Realm when this method is called. asFlowable re-emits
     * the whole list, newest startTime first, after each change to the table, and every element is
     * mapped to a domain object.
     */
    override fun getAllCalls(): Flowable<List<CallLogEntry>> {


        return Realm.getDefaultInstance().where(CallLogEntryModel::class.java)
            .sort("startTime",
                Sort.DESCENDING)
            .findAll()
            .asFlowable()
            .map { list -> list.map { converter.toDomain(it) } }


    }



    /**
     * Trims the log rather than emptying it; see clearOldCalls for the per-category limit of 100.
     */
    override fun deleteAllCalls(): Completable {
        Timber.d("clearOld()")

        return Completable.fromAction{


            clearOldCalls()
        }

    }

    /**
     * The stripped number is computed eagerly, then every row matching any of the three spellings
     * gets isBlocked written as given. Example: "+919876543210" also matches rows stored as
     * "9876543210".
     */
    override fun updateBlockedNumber(number: String, isBlocked: String): Completable {


        var formatedNumber = number
        if (formatedNumber.startsWith("+1")) {
            formatedNumber = formatedNumber.substring(2, formatedNumber.length)
        } else if (formatedNumber.startsWith("+91")) {
            formatedNumber = formatedNumber.substring(3, formatedNumber.length)
        }
        val number2 = formatedNumber


        return Completable.fromAction{
            setBlockedForNumber( number2,number, isBlocked )
        }
    }



    /**
     * Treats the list as the full remote state: matching rows are updated, new ones are added, and
     * stored rows absent from the list are deleted, all in one transaction.
     */
    override fun insertCalls(calls: List<CallLogEntry>): Completable {
        Timber.d("update calls $calls")
        Timber.d("refresh recent calls update calls size${calls.size}")


        return Completable.fromAction{
            updateCallsInternal(calls,this)
        }



    }

    /**
     * Loads every row as a detached copy, then keeps rows whose startTime is at or after time. A
     * row with startTime equal to time passes because before() returns false. A null startTime
     * compares null == false, so that row is dropped.
     */
    override fun getRecentsSince(time: Long): Single<List<CallLogEntryModel>>{
        val since = Date(time)
        return Single.create<List<CallLogEntryModel>> {
            emitAllCalls(it)
        }.map { list -> list.filter { it.startTime?.before(since) == false } }


    }

     /**
      * Marks a single call as seen instead of deleting it. An unknown callId errors; a call that
      * is already seen causes no write.
      */
     override fun deleteCall2(callId: String): Completable {


        return Completable.fromAction{
            markCallSeen2(callId)
        }



    }

    /**
     * The phone number is stripped when insertCall is called, so the lambda captures the stripped
     * value.
     */
    override fun insertCall(call: CallLogEntry): Completable {

        val formattedNumber = number2(call.phoneNumber)

        return Completable.fromAction{
            addCallInternal(call,this,formattedNumber )
        }



    }

    /**
     * Removes every row with the call's callId, and fails with IllegalArgumentException if there
     * is none.
     */
    override fun updateCall(call: CallLogEntry): Completable {

        return Completable.fromAction{
            deleteCallInternal(call)
        }

    }

    /**
     * Returns true only for a row of type 1 with this callId; a type 2 row with the same id gives
     * false.
     */
    override fun hasCall(callId: String): Single<Boolean> {

        return Single.fromCallable {
            hasIncomingCall(callId)
        }

    }

    /**
     * A one-shot snapshot in the order Realm returns the rows, with no sorting, unlike
     * getAllCalls.
     */
    override fun observeAllCalls(): Single<List<CallLogEntry>> {

        return Single.fromCallable {
            readAllCalls(this)
        }

    }

    // Strips the "+1" or "+91" country prefix from the number
    private fun number2(s:String):String {
        var formatedNumber = s
        // "+1" is tested first; "+91…" never starts with "+1", so the second branch is still
        // reached. Example: "+15551234567" becomes "5551234567", and a number with neither prefix
        // is returned unchanged.
        if (formatedNumber.startsWith("+1")) {
            formatedNumber = formatedNumber.substring(2, formatedNumber.length)
        } else if (formatedNumber.startsWith("+91")) {
            formatedNumber = formatedNumber.substring(3, formatedNumber.length)
        }
        return formatedNumber
    }

    /**
     * Counts rows that are both missed and unseen. The count is re-emitted whenever the results
     * change, so marking calls seen lowers it.
     */
    override fun countMissedCalls(): Flowable<Int> {
        return Realm.getDefaultInstance().where(CallLogEntryModel::class.java)
            .equalTo("wasSeen", false)
            .equalTo("missed", true)
            .findAll()
            .asFlowable()
            .map { it.size }
    }


    /**
     * Emits the outgoing (type 2) call with the latest startTime. On an empty table it emits
     * CallLogEntry.EMPTY instead of failing.
     */
    override fun getLastCall(): Single<CallLogEntry>{
        return  Single.fromCallable {
            readLastOutgoingCall(this)
        }



    }


    /**
     * Must run inside a transaction the caller has opened; the write goes through realm, not
     * through the transaction parameter.
     */
    private fun applyDeclinedStatus(
        call: CallLogEntryModel,
        declinedStatus: Boolean,
        realm: Realm,
        transaction: Realm
    ) {
        call.declined = declinedStatus
        realm.copyToRealmOrUpdate(call)
    }

    private fun setMissedStatusInTransaction(callId:String,missedStatus:Boolean,sentTime:Long) {
        Timber.d("setMissedStatus exec callId=$callId $missedStatus")
        val realm = Realm.getDefaultInstance()
        realm.use {
            val entity = realm.where(CallLogEntryModel::class.java).equalTo("callId", callId).findFirst()
            ?: throw IllegalArgumentException("Call with given callId doesn't exist")
            // Reading before the transaction lets an unchanged flag skip the write entirely.
            if (entity.missed != missedStatus) {
                realm.executeTransaction { transaction ->
                    applyMissedStatus(
                        entity,
                        missedStatus,
                        sentTime,
                        realm,
                        transaction
                    )
                }
            }
        }
    }

    private fun applyMissedStatus(
        call: CallLogEntryModel,
        missedStatus: Boolean,
        sentTime: Long,
        realm: Realm,
        transaction: Realm
    ) {
        call.missed = missedStatus
        // The sent time replaces the stored start time, so the row's position in startTime-sorted
        // lists can change.
        call.startTime = Date(sentTime)


        realm.copyToRealmOrUpdate(call)
    }



    private fun incrementNipCountForCall(callId:String){
        val realm = Realm.getDefaultInstance()
        realm.use {
            realm.executeTransaction { transaction ->
                incrementNipCountInTransaction(callId,
                    realm, transaction)
            }
        }
    }

    private fun incrementNipCountInTransaction(callId:String,realm: Realm, transaction: Realm){

        // The lookup uses the transaction's instance. A throw here makes executeTransaction cancel
        // and rethrow, so the subscriber receives the error.
        val entity = transaction.where(CallLogEntryModel::class.java).equalTo("callId", callId).findFirst()
            ?: throw IllegalArgumentException("setNIPCount: No call with callId=$callId ")

        entity.nIPCount += 1

        realm.insertOrUpdate(entity)

    }

    private fun unblockAllCalls() {
        val realm = Realm.getDefaultInstance()
        try {
            realm.beginTransaction()

            // Every blocked row in the table is affected, whatever its number.
            val results = realm.where(CallLogEntryModel::class.java).equalTo("blocked", "1").findAll()
            for (vale in results) {
                vale.blocked = "0"
                Timber.d("vale $vale")
            }
            realm.commitTransaction()
        } catch (ex: Throwable) {
            Timber.w("setCallBlocked: ${describeThrowable(ex)}")
            realm.cancelTransaction()
        }
        realm.close()
    }


   /**
    * Rejects a callId that already exists. An incoming call is saved and its number is then
    * unblocked across all rows. An outgoing call is stored with blocked "1" when any existing row
    * for its number variants is blocked, and is stored as given otherwise.
    */
   private fun addCallInternal(
        call: CallLogEntry,
        realmRecentsDataSource:RealmRecentsDataSource,
        number2:String
    ){

        Timber.d("addCall(): $call")
        val realm = Realm.getDefaultInstance()
        val calls = realm.where(CallLogEntryModel::class.java).equalTo("callId", call.callId).count()



        // add only if call is absent
        if (calls > 0) {
            realm.close()
            // The instance is closed before throwing, because the shared close at the end of this
            // method is never reached on this path.
            throw IllegalArgumentException("Call with given callId already exists")
        }

        if (call.callType == CallLogEntry.CallType.INCOMING) {
            // incoming call: save it and mark its number as not blocked
            val realm = Realm.getDefaultInstance()


            realm.executeTransaction{ transaction ->
                saveIncomingCall(realmRecentsDataSource,call,realm,transaction)

            }
            // blockingAwait holds this worker thread until the unblock finishes and rethrows its
            // error. This also clears blocked on the call just saved.
            realmRecentsDataSource.updateBlockedNumber( call.phoneNumber,"0").blockingAwait()

        } else {
            //check if number is blocked

            val realmResults = realm
                .where(CallLogEntryModel::class.java)
                .`in`("phoneNumber",
                    arrayOf(number2, call.phoneNumber, formatForCaller(call
                        .phoneNumber))
            ).and().equalTo("blocked", "1")
                .findAll()


            // Example: a stored row with "5551234567" and blocked "1" makes a new outgoing call to
            // "+15551234567" be saved with blocked "1".
            if (realmResults.size > 0) {


                val realm = Realm.getDefaultInstance()
                call.blocked = "1"
                realm.executeTransaction { transaction ->
                    saveBlockedCall(realmRecentsDataSource,call,realm,transaction)

                }
            } else {

                val realm = Realm.getDefaultInstance()
                realm.executeTransaction { transaction ->
                    saveOutgoingCall(realmRecentsDataSource,call,realm,transaction)

                }
                realm.close()
            }






        }



        realm.close()
    }



    private fun saveIncomingCall(realmRecentsDataSource:RealmRecentsDataSource,call: CallLogEntry,realm:Realm,transaction: Realm){

        Timber.d("call is saved to realm")
        // copyToRealmOrUpdate inserts the converted model or overwrites the stored row that has
        // the same primary key.
        realm.copyToRealmOrUpdate(realmRecentsDataSource.converter.toModel(call))
        realm.close()


    }
    private fun saveBlockedCall(realmRecentsDataSource:RealmRecentsDataSource,call: CallLogEntry,realm: Realm,transaction: Realm){

        Timber.d("call is saved to realm")
        realm.copyToRealmOrUpdate(realmRecentsDataSource.converter.toModel(call))
        realm.close()


    }
    private fun saveOutgoingCall(realmRecentsDataSource:RealmRecentsDataSource,call: CallLogEntry,realm: Realm,transaction: Realm){

        Timber.d("call is saved to realm")
        realm.copyToRealmOrUpdate( realmRecentsDataSource.converter.toModel(call))





    }
    private fun countCalls(): Long {
        val realm = Realm.getDefaultInstance()
        // The count is taken before the delete, so the caller receives the size of the table as it
        // was.
        val count = realm.where(CallLogEntryModel::class.java).count()
        realm.executeTransaction { transaction -> deleteAllCallEntries(realm, transaction) }
        realm.close()
        return count
    }

    private fun deleteAllCallEntries(realm: Realm ,transaction: Realm){
        // Removes every CallLogEntryModel row in one call.
        realm.delete(CallLogEntryModel::class.java)

    }





    // Keeps at most 100 outgoing, 100 answered incoming and 100 missed calls
    private fun clearOldCalls() {
        Realm.getDefaultInstance().use { realm ->
            try {
                realm.beginTransaction()


                //outgoing calls (type 2)
                val outgoing = realm.where(CallLogEntryModel::class.java).sort("startTime",
                    Sort.DESCENDING).equalTo("type", 2).findAll()
                Timber.d( "outgoing size is"+outgoing.size)

                // Example: 130 outgoing rows sorted newest first give subList(100, 130), which
                // deletes the 30 oldest. With exactly 100 rows the sublist is empty.
                if (100 <= outgoing.size) {
                    Timber.d( "max calls less than outgoing size")
                    val outgoingToDelete = outgoing.subList(100, outgoing.size)
                    for (call in outgoingToDelete) {
                        // Delete from realm
                        call.deleteFromRealm()
                    }

                }

                //  incoming calls (type 1, not missed)
                val results = realm.where(CallLogEntryModel::class.java).sort("startTime",
                    Sort.DESCENDING).equalTo("type", 1).equalTo("missed",false).
                findAll()

                Timber.d( "incoming size is"+results.size)



                // Missed incoming calls are excluded here, so they are counted and trimmed
                // separately below.
                if (100 <= results.size) {
                    Timber.d( "max calls less than incoming size")

                    val incsToDelete = results.subList( 100, results.size)

                    for (call in incsToDelete) {
                        // Delete from realm
                        call.deleteFromRealm()
                    }

                }
                //  miss calls (type 1, missed)
                val miss = realm.where(CallLogEntryModel::class.java).sort("startTime",
                    Sort.DESCENDING).equalTo("type", 1).equalTo("missed",true).
                findAll()

                Timber.d( "missed size is"+miss.size)

                // Example: 105 missed rows delete the 5 oldest ones.
                if (100 <= miss.size) {
                    Timber.d( "max calls less than missed size")
                    val missToDelete = miss.subList( 100, miss.size)

                    for (call in missToDelete) {
                        // Delete from realm
                        call.deleteFromRealm()
                    }

                }
                // All three deletions commit together. On failure the catch below only logs, so
                // the Completable still completes.
                realm.commitTransaction()
            } catch (ex: Throwable) {
                // Transaction was not committed.
                Timber.e("clearOld() failed ${describeThrowable(ex)}")
                realm.cancelTransaction()  // Reverts transaction.
            }
        }
    }

  private fun deleteCallInternal(call: CallLogEntry){

        Timber.d("deleteCall(): $call")

        // The existence check runs outside the transaction on a separate instance.
        val calls = Realm.getDefaultInstance().where(CallLogEntryModel::class.java).equalTo("callId", call.callId).count()

        if (calls == 0L) {
            throw IllegalArgumentException("Call with given callId never exists")
        }

        val realm = Realm.getDefaultInstance()
        realm.use {
            realm.executeTransaction{ transaction ->
                deleteCallEntries(call,transaction)
            }

        }

    }

    private fun deleteCallEntries(call: CallLogEntry,transaction:Realm){
        Timber.d("call log deleted")
        // The result can only be accessed from within the transaction.
        val results = transaction.where(CallLogEntryModel::class.java).equalTo("callId", call.callId).findAll()
        Timber.d("deleterecents count ${results.size}")


        // Every row with this callId is removed, including duplicates.
        results.deleteAllFromRealm()

    }



 private fun emitAllCalls(emiter: SingleEmitter<List<CallLogEntryModel>>){

        val realm = Realm.getDefaultInstance()
        realm.use {

            // The read runs inside a transaction, and the emitter is completed from within it.
            realm.executeTransaction{ transaction ->
                emitAllCallsInternal(emiter,transaction)
            }

        }


    }
    private fun emitAllCallsInternal(emiter: SingleEmitter<List<CallLogEntryModel>>,realm:Realm) {
        try {

            val entities = realm.where(CallLogEntryModel::class.java).findAll()

            // copyFromRealm detaches the rows so the list stays readable after the instance is
            // closed.
            emiter.onSuccess(realm.copyFromRealm(entities))
        } catch (ex: Throwable) {
            Timber.d("getAllCallsAfter ${describeThrowable(ex)}")
            emiter.onError(ex)
        }
    }




/**
 * Get all rows of [CallLogEntryModel]
 *
 * @return the rows converted to [CallLogEntry]
 */
 private fun readAllCalls(realmRecentsDataSource: RealmRecentsDataSource): List<CallLogEntry> {
    val realm = Realm.getDefaultInstance()
    realm.use {
        val realmResults = realm.where(CallLogEntryModel::class.java).findAll()
        val resultSize = realmResults.size
        // The list is pre-sized to the result count, and each row is converted through the mapper
        // before the instance closes.
        val results = ArrayList<CallLogEntry>(resultSize)
        realmResults.forEach {
            results.add(realmRecentsDataSource.converter.toDomain(it))
        }
        return results
    }
}


private fun readLastOutgoingCall(realmRecentsDataSource: RealmRecentsDataSource):CallLogEntry{
    Realm.getDefaultInstance().use { realm ->
    val entity = realm.where(CallLogEntryModel::class.java).equalTo("type", 2)
        .sort("startTime",  Sort.DESCENDING).findFirst()

    // A null result maps to CallLogEntry.EMPTY, so callers never see null.
    return entity?.let {
        realmRecentsDataSource.converter.toDomain(it)
    } ?: CallLogEntry.EMPTY
    }
    }




    private fun hasIncomingCall(callId: String): Boolean {
      // use closes the instance after counting, even when the query throws.
      return  Realm.getDefaultInstance().use { it.where(CallLogEntryModel::class.java).equalTo("type", 1).equalTo("callId",callId).count() >0 }



    }







    private fun updateCallsInternal(calls: List<CallLogEntry>,realmRecentsDataSource: RealmRecentsDataSource){

        Timber.d("update calls exec ${calls}")
        Realm.getDefaultInstance().use {
            // One transaction means the whole refresh either commits or leaves the stored log
            // unchanged.
            realm -> realm.executeTransaction{ transaction ->
            refreshCalls(calls,realmRecentsDataSource, transaction)
        }
        }


    }

    private fun refreshCalls(calls: List<CallLogEntry>,realmRecentsDataSource: RealmRecentsDataSource,transaction:Realm){


        // An empty list wipes the table; the steps below then find no rows and do nothing.
        if(calls.isEmpty()){
          val realmResults= transaction.where(CallLogEntryModel::class.java).findAll()

            realmResults.deleteAllFromRealm()

        }

        // Re-queried so that the results reflect any deletion made just above.
        val realmResults = transaction.where(CallLogEntryModel::class.java).findAll()

        Timber.d("refresh recent calls db calls size${realmResults.size}")


        // only calls with a call id are stored
        val nonEmptyCallIds: ArrayList<CallLogEntry> = ArrayList<CallLogEntry>()
        for (call in calls) {
            // Calls with an empty callId are never stored. They still take part in the deletion
            // check below, so a stored row with an empty callId survives when the list has one
            // too.
            if (call.callId.length > 0) {
                nonEmptyCallIds.add(call)
            }

        }

        for (call in nonEmptyCallIds) {
            // A linear search in the stored results for each incoming call.
            val existingCall = realmResults.firstOrNull { it.callId == call.callId }
            val converted =   realmRecentsDataSource.converter.toModel(call)
            if (existingCall != null) {
                Timber.d("refresh recent calls existingg")
                // Carrying the stored id over makes copyToRealmOrUpdate overwrite that row instead
                // of adding a second one.
                converted.id = existingCall.id

            }


            // UPDATE VALUE IN REALM
            transaction.copyToRealmOrUpdate(converted)
            }

        // delete the stored calls that are missing from the given list
        for (call in realmResults) {

            var found = false
            // Example: with stored A, B, C and a list of B and D, B is updated, D is added, and A
            // and C are deleted here.
            for (remoteCall in calls) {
                if (call.callId == remoteCall.callId) {
                    found = true

                }

            }
            if (found) {

                Timber.d("call exists")
                continue  // go to the next element
            }

            Timber.d("db call phone number${call.phoneNumber}")

            // Delete from realm
            call.deleteFromRealm()
        }

    }


    private fun markAllUnseenAsSeen(){
        val realm = Realm.getDefaultInstance()
        try {
            realm.beginTransaction()

            // Only rows still unseen are loaded, so rows that are already seen are never written
            // again.
            val results = realm.where(CallLogEntryModel::class.java).equalTo("wasSeen", false).findAll()
            for (call in results) {
                call.wasSeen = true
            }

            realm.commitTransaction()
        } catch (ex: Throwable) {
            Timber.w("setAllUnseenCallsAsSeen() failed transaction: ${describeThrowable(ex)}")
            realm.cancelTransaction()
        }
        realm.close()
    }

/**
 * Unlike unblockAllCalls, a failure is rolled back, the instance is closed and the error is
 * rethrown, so the Completable errors.
 */
private fun setBlockedByNumber(anonymous: String, blocked: Boolean){
    val realm = Realm.getDefaultInstance()
    try {
        realm.beginTransaction()

        val results = realm.where(CallLogEntryModel::class.java).equalTo("phoneNumber",anonymous).findAll()
        for (vale in results) {

            if(blocked){
                vale.blocked = "1"
                Timber.d("vale $vale")

            }else{

                vale.blocked = "0"
                Timber.d("vale $vale")

            }

        }

        realm.commitTransaction()
    } catch (ex: Throwable) {
        // Transaction was not committed.
        Timber.w("setCallBlocked: ${describeThrowable(ex)}")
        realm.cancelTransaction()  // Reverts transaction.
        realm.close()
        throw ex
    }

    realm.close()

}

private fun markCallSeen2(callId: String){
    val realm = Realm.getDefaultInstance()
    realm.use {

    val entity = realm.where(CallLogEntryModel::class.java).equalTo("callId", callId).findFirst()
        ?: throw IllegalArgumentException("there is no call with callId=$callId")

    // A call that is already seen causes no transaction.
    if (!entity.wasSeen) {
        realm.executeTransaction{ transaction ->
            markCallSeenInTransaction(entity,  realm, transaction)
        }
    }
    }
}

    private fun markCallSeenInTransaction(
        entity: CallLogEntryModel,
        realm: Realm,
        transaction: Realm
    ) {
        entity.wasSeen = true
        // Must run inside the caller's transaction, like applyDeclinedStatus.
        realm.copyToRealmOrUpdate(entity)
    }


/**
 * use closes the instance whether or not the transaction throws.
 */
private fun setCallDurationInternal(callId: String, callDurationInMsec: Long,xrtp:String,codecs:String,releaseCode:String){
    val realm = Realm.getDefaultInstance()
    realm.use {

       realm.executeTransaction{ transaction ->
           applyCallDuration(callId, callDurationInMsec, xrtp, codecs, releaseCode, realm, transaction)
       }
    }
    }

    private fun applyCallDuration(
        callId: String, callDurationInMsec: Long, xrtp: String, codecs: String, releaseCode: String,
        realm: Realm,
        transaction: Realm
    ) {
        val entity = transaction.where(CallLogEntryModel::class.java).equalTo("callId", callId).findFirst()
            ?: throw IllegalArgumentException("setCallDuration: No call with callId=$callId ")
        Timber.d("setCallDuration execute callId=$callId duration=$callDurationInMsec")
        entity.durationInMsec = callDurationInMsec
        // Example: 65500 ms gives durationInMsec 65500 and duration 65, because toSeconds
        // truncates.
        entity.duration=TimeUnit.MILLISECONDS.toSeconds(callDurationInMsec).toInt()

        if (xrtp.isNotEmpty()) {
            entity.xrtp = xrtp
        }
        if (codecs.isNotEmpty()) {
            entity.codecs = codecs
        }
        if (releaseCode.isNotEmpty()) {
            entity.releaseCode = releaseCode
        }
        // acceptTime is the current time minus the duration. Example: now 100000 ms and a duration
        // of 65500 ms give an acceptTime of 34500 ms.
        entity.acceptTime = Date(System.currentTimeMillis() - callDurationInMsec)

        realm.insertOrUpdate(entity)
    }

/**
 * The row is looked up outside the transaction. A missing callId throws before any write.
 */
private fun setDeclinedInternal(callId: String, declinedStatus: Boolean){
    Timber.d( "setDeclined exec callId=$callId $declinedStatus")
    Realm.getDefaultInstance().use { realm ->
        val entity = realm.where(CallLogEntryModel::class.java).equalTo("callId", callId).findFirst()
            ?: throw IllegalArgumentException("Call with given callId doesn't exist")

        realm.executeTransaction { transaction ->
            applyDeclinedStatus(entity, declinedStatus, realm, transaction)
        }

    }
}

    /**
     * Matches rows stored under any of three spellings: stripped, as given and formatForCaller. A
     * failure rolls back, closes the instance and rethrows, so the subscriber sees it.
     */
    private fun setBlockedForNumber(number2: String,number:String,isBlocked:String){

        val realm = Realm.getDefaultInstance()
        try {
            realm.beginTransaction()

            val results = realm.where(CallLogEntryModel::class.java).`in`("phoneNumber",
                arrayOf(number2, number, formatForCaller(number))).findAll()
            for (vale in results) {
                vale.blocked = isBlocked
                Timber.d("vale${vale}")
            }

            realm.commitTransaction()
        } catch (ex: Throwable) {
            // Transaction was not committed.
            Timber.w("setCallBlocked: ${describeThrowable(ex)}")
            realm.cancelTransaction()  // Reverts transaction.
            realm.close()
            throw ex
        }

        realm.close()

    }
}
