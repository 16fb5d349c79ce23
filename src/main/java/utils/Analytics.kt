package utils

/** The analytics facade under the name the item screen injects. */
typealias Analytics = analytics.AnalyticsTracker
