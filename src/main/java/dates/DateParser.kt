package dates

/** Parses the backend's ISO-8601 times. */
object DateParser {
    /** Epoch milliseconds of [date], or null when it is not an ISO date. */
    @JvmStatic
    fun parseMillis(date: String): Long? = DateConversions.parse(date)?.toInstant()?.toEpochMilli()
}
