package repository

/** Values kept in memory for the app's lifetime, by key. */
class CacheManager {
    private val entries = java.util.concurrent.ConcurrentHashMap<String, Any>()

    fun put(key: String, value: Any) {
        entries[key] = value
    }

    fun get(key: String): Any? = entries[key]

    fun clear() = entries.clear()
}
