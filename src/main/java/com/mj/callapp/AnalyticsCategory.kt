package com.mj.callapp

/**
 * The name some screens use for the analytics event categories of [AnalyticsEvent].
 */
typealias AnalyticsCategory = AnalyticsEvent
