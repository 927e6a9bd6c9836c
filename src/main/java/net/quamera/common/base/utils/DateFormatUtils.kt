/*
 * Converts between text and date-time values in both directions: legacy Date and Calendar through
 * shared SimpleDateFormat patterns, and java.time LocalDate and LocalDateTime through
 * DateTimeFormatter. Each conversion is a nullable extension, where null input yields null and a
 * parse or format failure is printed and returned as null rather than thrown. Calendar conversions
 * route through the Date ones, so they share the same patterns and error handling. The plain
 * functions at the end delegate to these extensions.
 */
package net.quamera.common.base.utils

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateFormatUtils {

    /**
     * Each pattern is built on first access and then reused; Locale.US keeps digits and field text
     * independent of the device locale.
     */
    val FORMAT_STANDARD by lazy { SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US) }
    val FORMAT_WITH_SECONDS by lazy { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US) }
    val FORMAT_ONLY_DATE by lazy { SimpleDateFormat("yyyy-MM-dd", Locale.US) }
    val FORMAT_ONLY_DATE_WITHOUT_DASHES by lazy { SimpleDateFormat("yyyyMMdd", Locale.US) }
    val FORMAT_ONLY_TIME by lazy { SimpleDateFormat("HH:mm", Locale.US) }
    val FORMAT_YEAR_AND_MONTH by lazy { SimpleDateFormat("yyyy-MM", Locale.US) }
    /**
     * Week numbering follows Locale.US rules, so weeks start on Sunday and week 1 is the week
     * containing January 1.
     */
    val FORMAT_YEAR_AND_WEEK by lazy { SimpleDateFormat("yyyy-ww", Locale.US) }
    val FORMAT_YEAR by lazy { SimpleDateFormat("yyyy", Locale.US) }
    val FORMAT_WITH_MILLISECONDS by lazy { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US) }

    /**
     * A null receiver short-circuits to null without touching the formatter.
     */
    fun Date?.formatAsString(format: SimpleDateFormat = FORMAT_STANDARD): String? {
        return this?.let { toFormat -> format.format(toFormat) }
    }

    fun Calendar?.formatAsString(format: SimpleDateFormat = FORMAT_STANDARD): String? {
        return this?.time?.formatAsString(format)
    }

    /**
     * A text that does not match the pattern, such as "12:30" with FORMAT_STANDARD, is caught, its
     * stack trace printed, and null returned; parse reads from the start and may ignore trailing
     * characters.
     */
    fun String?.formatAsDate(format: SimpleDateFormat = FORMAT_STANDARD): Date? {
        return this?.let { toFormat ->
            runCatching { format.parse(toFormat) }
                .onFailure { it.printStackTrace() }
                .getOrNull()
        }
    }

    /**
     * The parsed instant is placed in a Calendar with the default time zone and locale, so its
     * field values depend on the runtime defaults.
     */
    fun String?.formatAsCalendar(format: SimpleDateFormat = FORMAT_STANDARD): Calendar? {
        return this?.formatAsDate(format)?.let { date ->
            Calendar.getInstance().also { calendar -> calendar.time = date }
        }
    }

    /**
     * A formatter asking for a field the value lacks, such as hours on a LocalDate, throws inside
     * runCatching and yields null.
     */
    fun LocalDate?.formatAsString(formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE): String? {
        return runCatching { this?.format(formatter) }
                .onFailure { it.printStackTrace() }
                .getOrNull()
    }

    fun LocalDateTime?.formatAsString(formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME): String? {
        return runCatching {  this?.format(formatter) }
                .onFailure { it.printStackTrace() }
                .getOrNull()
    }

    /**
     * Unlike SimpleDateFormat, LocalDate.parse fails unless the entire text is consumed, so
     * trailing characters also give null.
     */
    fun String?.formatAsLocalDate(formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE): LocalDate? {
        return runCatching { this?.let { LocalDate.parse(it, formatter) } }
                .onFailure { it.printStackTrace() }
                .getOrNull()
    }

    fun String?.formatAsLocalDateTime(formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME): LocalDateTime? {
        return runCatching { this?.let { LocalDateTime.parse(it, formatter) } }
                .onFailure { it.printStackTrace() }
                .getOrNull()
    }

    // Function forms of the extensions above, for calls like DateFormatUtils.formatAsDate(text).
    @JvmName("formatDateAsString")
    fun formatAsString(date: Date?, format: SimpleDateFormat = FORMAT_STANDARD): String? = date.formatAsString(format)

    /**
     * The explicit JVM names are needed because each function would otherwise compile to the same
     * signature as its extension, whose receiver becomes the first parameter.
     */
    @JvmName("formatCalendarAsString")
    fun formatAsString(calendar: Calendar?, format: SimpleDateFormat = FORMAT_STANDARD): String? = calendar.formatAsString(format)

    @JvmName("formatLocalDateAsString")
    fun formatAsString(date: LocalDate?, formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE): String? =
        date.formatAsString(formatter)

    @JvmName("formatLocalDateTimeAsString")
    fun formatAsString(dateTime: LocalDateTime?, formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME): String? =
        dateTime.formatAsString(formatter)

    @JvmName("formatStringAsDate")
    fun formatAsDate(text: String?, format: SimpleDateFormat = FORMAT_STANDARD): Date? = text.formatAsDate(format)

    @JvmName("formatStringAsCalendar")
    fun formatAsCalendar(text: String?, format: SimpleDateFormat = FORMAT_STANDARD): Calendar? = text.formatAsCalendar(format)

    @JvmName("formatStringAsLocalDate")
    fun formatAsLocalDate(text: String?, formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE): LocalDate? =
        text.formatAsLocalDate(formatter)

    @JvmName("formatStringAsLocalDateTime")
    fun formatAsLocalDateTime(text: String?, formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME): LocalDateTime? =
        text.formatAsLocalDateTime(formatter)
}
