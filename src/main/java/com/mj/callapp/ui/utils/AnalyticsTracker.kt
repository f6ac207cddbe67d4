package com.mj.callapp.ui.utils

import android.app.Activity
import android.app.Application
import com.mj.callapp.AnalyticsEvent
import org.koin.android.ext.android.get
import org.matomo.sdk.Tracker
import org.matomo.sdk.extra.TrackHelper

open class AnalyticsTracker(private val tracker: Tracker) {

    /**
     * Generates Java overloads so Java callers can omit value and name.
     */
    @JvmOverloads
    fun trackEvent(action: String, category: AnalyticsEvent?, from: String, value: Float = 0f, name: String = "") {
        // A null category becomes the literal text "null" through toString.
        TrackHelper.track().event(category.toString(), action)
            .name(name)
            .value(value)
            .path(from)
            .with(tracker)
    }

    /**
     * An event with a value and a text: [stringValue] (a setting's value) and [details] (what the
     * event was about) both go into the event's name.
     */
    @JvmOverloads
    fun trackEventFull(action: String, category: AnalyticsEvent?, from: String, value: Float = 0f,
                       stringValue: String = "", details: String = "") {
        trackEvent(action, category, from, value, listOf(stringValue, details).filter { it.isNotEmpty() }.joinToString(" "))
    }

    fun trackScreen(name: String) {
        // The screen path gets a leading slash, e.g. "settings" -> "/settings".
        TrackHelper.track().screen("/$name")
            .title(name)
            .with(tracker)
    }

    fun setCustomDimension(dimensionId: Int, dimensionValue: String, app: Application) {
        TrackHelper.track().dimension(dimensionId, dimensionValue)
            .screens(app)
            .with(tracker)
    }

    fun updateUserInfo(identifier: String, name: String = "", email: String = "") {
        // Only identifier reaches the tracker. name and email are not forwarded.
        tracker.setUserId(identifier)
    }

    private fun getAppVersionTag(): String {
        return "mjApp(5.1.6124)"
    }
}

/**
 * [AnalyticsTracker.trackEvent] under the name the billing screens import it by.
 */
fun AnalyticsTracker.trackEventWithValue(action: String, category: AnalyticsEvent?, from: String, value: Float = 0f, name: String = "") =
    trackEvent(action, category, from, value, name)

/**
 * Sends an event from an activity through the app's [AnalyticsTracker] (the Koin single).
 */
fun Activity.sendAnalyticsEvent(action: String, category: AnalyticsEvent?, from: String) =
    get<AnalyticsTracker>().trackEvent(action, category, from)
