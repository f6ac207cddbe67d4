package analytics

/** The notification canceller bound in the app module: the same type as flags.AnalyticsTracker. */
typealias AnalyticsTracker = flags.AnalyticsTracker
