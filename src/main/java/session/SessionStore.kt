package session

/** Values that last for the current app session only. */
class SessionStore {
    private val values = java.util.concurrent.ConcurrentHashMap<String, Any>()

    operator fun get(key: String): Any? = values[key]

    operator fun set(key: String, value: Any) {
        values[key] = value
    }
}
