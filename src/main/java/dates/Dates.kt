package dates

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

/** Dates from the backend (ISO-8601 strings, UTC unless an offset is given). */
object DateConversions {
    /** Epoch milliseconds of [date]; a date without time counts from its start in the device zone. */
    @JvmStatic
    fun toMillis(date: String?): Long = parse(date)?.toInstant()?.toEpochMilli() ?: 0L

    /** [date] as a time in the device zone, or null when it is not an ISO date. */
    @JvmStatic
    fun parse(date: String?): ZonedDateTime? {
        if (date.isNullOrBlank()) return null
        val zone = ZoneId.systemDefault()
        runCatching { return OffsetDateTime.parse(date).atZoneSameInstant(zone) }
        runCatching { return Instant.parse(date).atZone(zone) }
        runCatching { return LocalDateTime.parse(date).atOffset(ZoneOffset.UTC).atZoneSameInstant(zone) }
        runCatching { return LocalDate.parse(date).atStartOfDay(zone) }
        return null
    }
}

/** Dates as the screens show them. */
object Dates {
    /** [date] as a medium date in the device locale; an unreadable value is shown as it is. */
    @JvmStatic
    fun formatDate(date: String?): String {
        val parsed = DateConversions.parse(date) ?: return date.orEmpty()
        return parsed.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(Locale.getDefault()))
    }
}
