package tracking

// The same analytics types as package analytics, under the name some files import.
typealias AnalyticsEvent = analytics.AnalyticsEvent
typealias AnalyticsParam = analytics.AnalyticsParam
typealias AnalyticsTracker = analytics.AnalyticsTracker
typealias TrackingEvent = analytics.AnalyticsEvent
typealias TrackingParam = analytics.AnalyticsParam
