package flags

/**
 * Clears what the app has posted to the user (SystemNotifier cancels every notification); run on
 * sign-out and cache reset.
 */
interface AnalyticsTracker {
    fun cancelAll()
}
