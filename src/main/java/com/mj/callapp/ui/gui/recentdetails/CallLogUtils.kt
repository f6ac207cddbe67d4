/*
 * Static helpers for call log rows: a localized duration string built from hour, minute and second
 * parts, and checks of a Date against the current clock.
 */
package com.mj.callapp.ui.gui.recentdetails

import android.content.Context
import com.ralretra.mobile.R
import java.util.Date
import java.util.concurrent.TimeUnit

object CallLogUtils {

    fun formatDuration(ctx: Context, duration: Long): String {
        // Hours wrap at 24, so whole days are dropped. For example, 3,725,000 ms gives 1 h, 2 min
        // and 5 s, each appended through its own string resource, and zero parts are skipped.
        val h = TimeUnit.MILLISECONDS.toHours(duration) % 24
        val m = TimeUnit.MILLISECONDS.toMinutes(duration) % 60
        val s = TimeUnit.MILLISECONDS.toSeconds(duration) % 60

        // Under one second, the seconds format is filled with 0, so the result is never empty.
        if (h == 0L && m == 0L && s == 0L)
            return ctx.getString(R.string.call_log_duration_formatter_sec, 0)

        return StringBuilder().apply {
            append(if (h == 0L) "" else ctx.getString(R.string.call_log_duration_formatter_hour, h))
            append(if (m == 0L) "" else ctx.getString(R.string.call_log_duration_formatter_min, m))
            append(if (s == 0L) "" else ctx.getString(R.string.call_log_duration_formatter_sec, s))
        }.toString()
    }

    fun isWithinLastWeek(date: Date): Boolean {
        return date.after(Date(System.currentTimeMillis() - (60 * 1000 * 60 * 24 * 7)))
    }

    /**
     * Compares day of month, month and year in the default time zone through the Date getters.
     */
    fun isToday(date: Date): Boolean {
        val today = Date(System.currentTimeMillis())
        return today.date == date.date && today.month == date.month && today.year == date.year
    }

    fun isYesterday(date: Date): Boolean {
        // Steps back exactly 24 hours, then compares the same fields as isToday.
        val yesterday = Date(System.currentTimeMillis() - (60 * 1000 * 60 * 24 * 1))
        return yesterday.date == date.date && yesterday.month == date.month && yesterday.year == date.year
    }
}
