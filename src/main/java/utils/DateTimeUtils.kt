package utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Dates as the backend sends them: ISO 8601 in UTC, such as "2024-05-01T16:30:00Z". */
object DateTimeUtils {
    private val patterns = listOf("yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ssXXX")

    /** The moment [value] names; throws [ParseException] when no pattern fits. */
    @JvmStatic
    @Throws(ParseException::class)
    fun parseDate(value: String): Date? {
        for (pattern in patterns) {
            val format = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            try {
                return format.parse(value)
            } catch (e: ParseException) {
                // tries the next pattern
            }
        }
        throw ParseException("Unparseable date: $value", 0)
    }

    /** Whether [value] falls on today's date in the device's time zone; false when it cannot be read. */
    @JvmStatic
    fun isToday(value: String): Boolean {
        val date = try {
            parseDate(value)
        } catch (e: ParseException) {
            null
        } ?: return false
        val then = Calendar.getInstance().apply { time = date }
        val now = Calendar.getInstance()
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }
}
