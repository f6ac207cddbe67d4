/*
 * Formats dates and durations for display. formatRecentTime chooses between a clock time, the
 * localized "yesterday" string and a short date, based on CallLogUtils checks. The duration
 * formatters split a count of seconds into hours, minutes and seconds, and add the hour part only
 * when at least one whole hour is present. The private start-of helpers return the current time
 * shifted back by the given amount and cut to midnight.
 */
@file:JvmName("DateUtilsKt")

package com.mj.callapp.ui.utils

import android.content.Context
import com.ralretra.mobile.R
import com.mj.callapp.ui.gui.recentdetails.CallLogUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

private fun startOfLastYear(): Date {
    val cal = Calendar.getInstance()
    cal.add(Calendar.YEAR, -1)
    cal.set(Calendar.HOUR_OF_DAY, 0)
    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)
    return cal.time
}

private fun startOfMonthsAgo(month: Int): Date {
    val cal = Calendar.getInstance()
    cal.add(Calendar.MONTH, month * -1)
    cal.set(Calendar.HOUR_OF_DAY, 0)
    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)
    return cal.time
}

private fun startOfWeeksAgo(week: Int): Date {
    val cal = Calendar.getInstance()
    // Adding to WEEK_OF_MONTH shifts the date by whole weeks, so each unit of week moves it back
    // seven days.
    cal.add(Calendar.WEEK_OF_MONTH, week * -1)
    cal.set(Calendar.HOUR_OF_DAY, 0)
    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)
    return cal.time
}

/**
 * The offset is added as given, so past days need negative values: -1 gives the midnight that
 * began yesterday, and -2 the one before that. A null value throws at the !!.
 */
private fun startOfDaysAgo(daysBack: Int?): Date {
    val cal = Calendar.getInstance()
    cal.add(Calendar.DATE, daysBack!!)
    cal.set(Calendar.HOUR_OF_DAY, 0)
    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)
    return cal.time
}

private fun startOfDayBeforeYesterday() = startOfDaysAgo(-2)

/**
 * Locale.US keeps the digits and the AM/PM markers in English whatever the device locale is. A new
 * formatter is built on every call.
 */
fun Date.formatDate(format: String): String =
    SimpleDateFormat(format, Locale.US).format(this)

fun Date.formatRecentTime(context: Context) : String {
    val thisDate = this.formatDate("hh:mm a")

    // Today's dates show as clock time, such as "02:05 PM". Yesterday's show the string resource.
    // Every other date, past or future, shows as month/day/two-digit year.
    return when {
        CallLogUtils.isToday(this) -> formatDate("hh:mm a")
        CallLogUtils.isYesterday(this) -> context.getString(R.string.yesterday)
        else -> formatDate("MM/dd/yy")
    }
}

/** [formatDurationHms] for a number of seconds as receiver. */
@JvmName("formatDurationHmsOf")
fun Long.formatDurationHms(): String = formatDurationHms(this)

fun formatDurationHms(totalSecs: Long): String {
    return formatDurationWithPattern(totalSecs, "%02d:%02d:%02d", "%02d:%02d")
}

private fun formatDurationWithPattern(totalSecs: Long, hourFormat: String, minutesFormat: String): String {
    // Worked example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds. That formats as
    // "01:02:05" here, or as "01 h. 02:05" in formatDurationWithHours. A value of 125 gives
    // "02:05" in both.
    val hours = totalSecs / 3600
    val minutes = totalSecs % 3600 / 60
    val seconds = totalSecs % 60

    val timeString = StringBuffer()
    // The hour pattern takes three arguments and the minutes pattern takes two, in the order
    // hours, minutes, seconds.
    if (hours > 0) {
        timeString.append(String.format(Locale.ENGLISH, hourFormat, hours, minutes, seconds))
    } else {
        timeString.append(String.format(Locale.ENGLISH, minutesFormat, minutes, seconds))
    }

    return timeString.toString()
}

fun formatDurationWithHours(totalSecs: Long): String {
    return formatDurationWithPattern(totalSecs, "%02d h. %02d:%02d", "%02d:%02d")
}

private fun startOfYesterday() = startOfDaysAgo(-1)
