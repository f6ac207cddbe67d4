/*
 * Keeps the user's rating, redirection and survey state in one StatsRecord row whose id is 0,
 * stored in Realm. Each public method logs its name and wraps a private helper in a Single or
 * Completable, so Realm is touched only when the result is subscribed to, on the subscriber's
 * thread. Read helpers open their own Realm instance, read a single field and fall back to 0 when
 * the row does not yet exist. Write helpers run inside a transaction, find the row or create it
 * with primary key 0, and then update fields. The fields hold other meanings than their names:
 * retries is the last rating, stage the five-star counter, startedAt the last redirection time,
 * endedAt the last survey date and priority the redirection counter.
 */
package app.store

import app.model.StatsRecord
import io.reactivex.Completable
import io.reactivex.Single
import io.realm.Realm
import timber.log.Timber

/**
 * Realm-backed implementation of [RatingRepository].
 *
 * **Persistence**: Rating state survives app restarts via Realm storage.
 */
class RealmRatingRepository : RatingRepository {

    /**
     * Nothing is read when this is called; the Realm query runs again on each subscription.
     */
    override fun getLastRating(): Single<Int> {
        Timber.d("getLastRating")
        return Single.fromCallable { readLastRating() }
    }

    override fun getFiveStarCounter(): Single<Int> {
        Timber.d("getFiveStarCounter")
        return Single.fromCallable { readFiveStarCounter() }
    }

    override fun saveRedirectionToPlayStore(): Completable {
        Timber.d("saveRedirectionToPlayStore")
        // fromAction sends any exception from the transaction to the subscriber as an error
        // instead of throwing it here.
        return Completable.fromAction { executeSaveRedirectionToPlayStore() }
    }

    override fun getRedirectionToPlayStoreCounter(): Single<Int> {
        Timber.d("getRedirectionToPlayStoreCounter")
        return Single.fromCallable { readRedirectionCounter() }
    }

    override fun getLastSurveyDate(): Single<Long> {
        Timber.d("getLastSurveyDate")
        return Single.fromCallable { readLastSurveyDate() }
    }

    override fun saveRejectRedirectionToPlayStore(): Completable {
        Timber.d("saveRejectRedirectionToPlayStore")
        return Completable.fromAction { executeSaveRejectRedirection() }
    }

    override fun setLastRating(rating: Int): Completable {
        Timber.d("setLastRating $rating")
        return Completable.fromAction { executeSetLastRating(rating) }
    }

    override fun saveLastSurveyDate(): Completable {
        Timber.d("saveLastSurveyDate")
        return Completable.fromAction { executeSaveLastSurveyDate() }
    }

    override fun getLastRedirectionToPlayStore(): Single<Long> {
        Timber.d("getLastRedirectionToPlayStore")
        return Single.fromCallable { readLastRedirectionToPlayStore() }
    }

    // ========================================================================
    // Internal Realm Operations
    // ========================================================================

    private fun readLastRating(): Int {
        // use closes the Realm instance even when the query throws, so no instance stays open on
        // the calling thread.
        return Realm.getDefaultInstance().use { realm ->
            val stats = realm.where(StatsRecord::class.java)
                .equalTo("id", 0L)
                .findFirst() as? StatsRecord
            // retries holds the last rating, so a fresh install reports 0 rather than failing.
            stats?.retries ?: 0
        }
    }

    private fun readFiveStarCounter(): Int {
        return Realm.getDefaultInstance().use { realm ->
            val stats = realm.where(StatsRecord::class.java)
                .equalTo("id", 0L)
                .findFirst() as? StatsRecord
            // stage holds the count of consecutive five-star ratings kept by writeLastRating.
            stats?.stage ?: 0
        }
    }

    private fun readLastRedirectionToPlayStore(): Long {
        return Realm.getDefaultInstance().use { realm ->
            val stats = realm.where(StatsRecord::class.java)
                .equalTo("id", 0L)
                .findFirst() as? StatsRecord
            // startedAt holds the wall-clock millis written by writeRedirectionToPlayStore, or 0
            // if none was saved.
            stats?.startedAt ?: 0L
        }
    }

    private fun readLastSurveyDate(): Long {
        return Realm.getDefaultInstance().use { realm ->
            val stats = realm.where(StatsRecord::class.java)
                .equalTo("id", 0L)
                .findFirst() as? StatsRecord
            // endedAt holds the millis written by writeLastSurveyDate, or 0 if no survey was
            // saved.
            stats?.endedAt ?: 0L
        }
    }

    private fun executeSaveRedirectionToPlayStore() {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { writeRedirectionToPlayStore(it) }
        }
    }

    private fun executeSaveRejectRedirection() {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { writeRejectRedirection(it) }
        }
    }

    private fun executeSetLastRating(rating: Int) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { writeLastRating(rating, it) }
        }
    }

    private fun executeSaveLastSurveyDate() {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { writeLastSurveyDate(it) }
        }
    }

    private fun readRedirectionCounter(): Int {
        return Realm.getDefaultInstance().use { realm ->
            val stats = realm.where(StatsRecord::class.java)
                .equalTo("id", 0L)
                .findFirst() as? StatsRecord
            // priority is raised by each rejection and cleared by each redirection.
            stats?.priority ?: 0
        }
    }

    private fun writeRedirectionToPlayStore(realm: Realm) {
        // Creating the record with primary key 0 makes later reads, which all query id 0, find
        // this same row.
        val statsRecord = realm.where(StatsRecord::class.java).equalTo("id", 0L).findFirst() as? StatsRecord
            ?: realm.createObject(StatsRecord::class.java, 0L)
        statsRecord.startedAt = System.currentTimeMillis()
        // A redirection restarts the counter, so rejections, then a redirection, give priority 1,
        // 2, then 0.
        statsRecord.priority = 0
    }

    private fun writeRejectRedirection(realm: Realm) {
        val statsRecord = realm.where(StatsRecord::class.java).equalTo("id", 0L).findFirst() as? StatsRecord
            ?: realm.createObject(StatsRecord::class.java, 0L)
        // A missing row is created with priority 0, so the first rejection stores 1.
        statsRecord.priority = statsRecord.priority + 1
    }

    private fun writeLastRating(rating: Int, realm: Realm) {
        val statsRecord = realm.where(StatsRecord::class.java).equalTo("id", 0L).findFirst() as? StatsRecord
            ?: realm.createObject(StatsRecord::class.java, 0L)
        statsRecord.retries = rating
        // Count consecutive five-star ratings; any other rating resets the counter
        if (rating == 5) {
            // Ratings 5, 5, 4, 5 leave stage at 1, 2, 0, then 1.
            statsRecord.stage = statsRecord.stage + 1
        } else {
            statsRecord.stage = 0
        }
    }

    private fun writeLastSurveyDate(realm: Realm) {
        val statsRecord = realm.where(StatsRecord::class.java).equalTo("id", 0L).findFirst() as? StatsRecord
            ?: realm.createObject(StatsRecord::class.java, 0L)
        // Uses device wall-clock time, so a changed clock shifts the value read back by
        // getLastSurveyDate.
        statsRecord.endedAt = System.currentTimeMillis()
    }
}
