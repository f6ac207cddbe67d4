/*
 * Persists countdown timer state in one private SharedPreferences file: pid, wait seconds, end
 * time, remaining milliseconds, the running flag, end date and price text. init must run once
 * before any property is touched, because every accessor goes through the lateinit
 * mSharedPreferences. Each property reads straight from the file and writes through its own
 * editor.
 */
package com.mj.callapp.data.util

import android.content.Context
import android.content.SharedPreferences

object CountDownPreferences {

    private const val TIMER_PREFS_NAME = "COUNT_DOWN_TIMER"
    private const val KEY_PID = "pID"

    private const val KEY_WAIT_SECONDS = "waitSeconds"
    private const val KEY_END_TIME_IN_MILLIS = "endTimeInMillis"
    private const val KEY_IS_TIMER_RUNNING = "isTimerRunning"
    private const val KEY_MILLISECONDS_LEFT = "millisecondsLeft"
    private const val KEY_END_DATE = "endDate"
    private const val KEY_PRICE_TEXT = "priceText"

    /**
     * Stays unset until init runs; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mSharedPreferences: SharedPreferences

    /** The object itself, for callers that write `CountDownPreferences.instance`. */
    val instance: CountDownPreferences get() = this


    /**
     * Opens the file in MODE_PRIVATE; calling it again just reassigns the handle to the same named
     * file.
     */
    fun init(context: Context) {
        mSharedPreferences = context.getSharedPreferences(
                TIMER_PREFS_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Reads default to 0 when the key was never stored. Setters use apply, so the in-memory value
     * changes at once and the disk write happens in the background.
     */
    var waitSeconds: Long
        get() = mSharedPreferences.getLong(
                KEY_WAIT_SECONDS, 0)
        set(value) = mSharedPreferences.edit().putLong(
                KEY_WAIT_SECONDS, value).apply()

    /**
     * A missing key reads as null and is turned into an empty string, so callers never receive
     * null.
     */
    var pid: String
        get() = mSharedPreferences.getString(
                KEY_PID, null) ?: ""
        set(value) = mSharedPreferences.edit().putString(
                KEY_PID, value).apply()

    var priceText: String
        get() = mSharedPreferences.getString(
                KEY_PRICE_TEXT, "") ?: ""
        set(value) = mSharedPreferences.edit().putString(
                KEY_PRICE_TEXT, value).apply()

    var endTimeInMillis: Long
        get() = mSharedPreferences.getLong(
                KEY_END_TIME_IN_MILLIS, 0)
        set(value) = mSharedPreferences.edit().putLong(
                KEY_END_TIME_IN_MILLIS, value).apply()

    var isTimerRunning: Boolean
        get() = mSharedPreferences.getBoolean(
                KEY_IS_TIMER_RUNNING, false)
        set(value) = mSharedPreferences.edit().putBoolean(
                KEY_IS_TIMER_RUNNING, value).apply()

    var millisecondsLeft: Long
        get() = mSharedPreferences.getLong(
                KEY_MILLISECONDS_LEFT, 0)
        set(value) = mSharedPreferences.edit().putLong(
                KEY_MILLISECONDS_LEFT, value).apply()

    var endDate: String
        get() = mSharedPreferences.getString(
                KEY_END_DATE, "") ?: ""
        set(value) = mSharedPreferences.edit().putString(
                KEY_END_DATE, value).apply()

    /**
     * Removes every key in the file in one edit, so later reads return the defaults above, such as
     * 0 for waitSeconds and false for isTimerRunning.
     */
    fun clearAll() = mSharedPreferences.edit().clear().apply()

}
