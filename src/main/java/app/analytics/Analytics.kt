package app.analytics

// The same analytics tracker as package analytics, under the name some files import.
typealias AnalyticsTracker = analytics.AnalyticsTracker
