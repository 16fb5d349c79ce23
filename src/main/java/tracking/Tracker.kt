package tracking

/** The second analytics sink (attribution and marketing events), apart from AnalyticsTracker. */
open class Tracker {
    private val events = mutableListOf<Pair<String, Map<String, Any?>>>()

    val trackedEvents: List<Pair<String, Map<String, Any?>>>
        get() = synchronized(events) { events.toList() }

    fun track(name: String, params: Map<String, Any?> = emptyMap()) {
        synchronized(events) { events.add(name to params) }
    }
}
