package app.store

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Repository for managing user rating-related state and events.
 *
 * This repository handles rating-related data that needs to persist across app sessions:
 * - Rating state (last rating, five star counter)
 * - Rating redirection state (last redirection, counter, reject redirection)
 * - Survey state (last survey date)
 */
interface RatingRepository {
    /**
     * Retrieves the last rating given by the user.
     */
    fun getLastRating(): Single<Int>

    /**
     * Retrieves the counter of the five stars rating cycles.
     */
    fun getFiveStarCounter(): Single<Int>

    /**
     * Saves the last rating redirection to Google Play to Realm.
     */
    fun saveRedirectionToPlayStore(): Completable

    /**
     * Retrieve the last rating redirection counter from Realm.
     */
    fun getRedirectionToPlayStoreCounter(): Single<Int>

    /**
     * Retrieve the date when the last survey has happened, from Realm.
     */
    fun getLastSurveyDate(): Single<Long>

    /**
     * Save the last rating rejection to Realm.
     */
    fun saveRejectRedirectionToPlayStore(): Completable

    /**
     * Sets the last rating of the user.
     */
    fun setLastRating(rating: Int): Completable

    /**
     * Save the date of the survey we have just done.
     */
    fun saveLastSurveyDate(): Completable

    /**
     * Retrieves the date when the last redirection has happened, from Realm.
     */
    fun getLastRedirectionToPlayStore(): Single<Long>
}
