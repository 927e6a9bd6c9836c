/*
 * Turns enum constants, time intervals, date pairs, variant durations and names into display
 * strings, mostly by reading string and plural resources through a Context and filling them with
 * numbers. The Context overloads fetch the hour and minute unit templates and pass them to the
 * private getDuration, so translateDuration, getDurationFormatted(Int) and both variant methods
 * share one joining rule. Other helpers read a raw resource as UTF-8 text, split and join names,
 * and wrap a matched substring in bold tags. No state is kept between calls, so they can be called
 * in any order.
 */
package net.quamera.business.utils

import android.content.Context
import android.content.res.Resources

import java.io.InputStream
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.jvm.JvmStatic
import kotlin.text.Charsets

import net.quamera.business.R
import net.quamera.business.lib.data.Hour
import net.quamera.business.lib.data.TimeInterval
import net.quamera.business.lib.data.cust.Variant
import net.quamera.common.base.utils.StringUtils

@Suppress("DEPRECATION")
object TextUtils {

    /**
     * Translate enum into string from res
     */
    @JvmStatic
    fun translateEnum(context: Context, arg: Any?): String {
        return arg?.let {
            if (arg is Enum<*>) {
                // The key is built from the class's simple name and the constant name, lowercased
                // with Locale.US so the key does not depend on the device locale; a constant
                // ACTIVE of an enum Status looks up "status_active".
                val enumId = "${arg::class.java.simpleName}_${arg.name}".lowercase(Locale.US)
                // getIdentifier returns 0 when no such string exists; getString then throws, and
                // the catch turns that into an empty string instead of a crash.
                val resourceId = context.resources.getIdentifier(enumId, "string", context.packageName)
                try {
                    context.getString(resourceId)
                } catch (e: Exception) {
                    ""
                }
            } else ""
        } ?: ""
    }

    @JvmStatic
    fun translateTimeIntervalShort(context: Context, timeInterval: TimeInterval?): String {
        // A null interval gives "". Only hours and minutes are used, and null or zero parts are
        // skipped, so 2 h 0 min gives only the hour text and 0 h 0 min gives "".
        timeInterval?.let {
            val builder = StringBuilder("")
            var addPadding = false

            val hours = timeInterval.hours
            if (hours != null && hours != 0) {
                builder.append(StringUtils.formatSafe(context.getString(R.string.unit_hour), hours))
                addPadding = true
            }

            val minutes = timeInterval.minutes
            if (minutes != null && minutes != 0) {
                if (addPadding) {
                    builder.append(" ")
                }
                builder.append(StringUtils.formatSafe(context.getString(R.string.unit_minute), minutes))
            }

            return builder.toString()
        }
        return ""
    }

    @JvmStatic
    fun translateTimeInterval(context: Context, timeInterval: TimeInterval?): String {
        val builder = StringBuilder("")
        timeInterval?.let {
            var addPadding = false

            // Unlike the short form, zero values are kept here and only null parts are skipped.
            // Each count both picks the plural form and fills its placeholder, so years = 1
            // selects the singular wording.
            val years = timeInterval.years
            if (years != null) {
                builder.append(context.resources.getQuantityString(R.plurals.plural_year, years, years))
                addPadding = true
            }
            val months = timeInterval.months
            if (months != null) {
                if (addPadding) builder.append(" ")
                builder.append(context.resources.getQuantityString(R.plurals.plural_month, months, months))
                addPadding = true
            }
            val days = timeInterval.days
            if (days != null) {
                if (addPadding) builder.append(" ")
                builder.append(context.resources.getQuantityString(R.plurals.plural_day, days, days))
                addPadding = true
            }
            val hours = timeInterval.hours
            if (hours != null) {
                if (addPadding) builder.append(" ")
                builder.append(context.resources.getQuantityString(R.plurals.plural_hour, hours, hours))
                addPadding = true
            }
            val minutes = timeInterval.minutes
            if (minutes != null) {
                if (addPadding) builder.append(" ")
                builder.append(context.resources.getQuantityString(R.plurals.plural_minute, minutes, minutes))
            }
        }
        return builder.toString()
    }

    /**
     * Translate two dates (start and end) into formatted string with duration
     */
    @JvmStatic
    fun getDurationFormatted(context: Context, start: Date?, end: Date?): String {
        var result = ""
        if (start != null && end != null) {
            val cstart = CalendarUtils.getCalendarInstance().apply {
                time = start
            }
            val cend = CalendarUtils.getCalendarInstance().apply {
                time = end
            }
            // Subtracting the hour count from the end copy leaves only the remainder for the
            // minute count. If hoursBetween yields 2 for 10:00 to 12:45, cend becomes 10:45 and
            // minutes becomes 45.
            val hours = DateUtilsNew.hoursBetween(cstart.time, cend.time)
            if (hours > 0) {
                cend.add(Calendar.HOUR_OF_DAY, -hours)
            }
            // Negative minutes, for example when end is before start, are clamped to 0.
            val minutes = DateUtils.minutesBetween(cstart.time, cend.time).toInt().let { if (it < 0) 0 else it }
            if (hours > 0) {
                result += StringUtils.formatSafe(context.resources.getString(R.string.unit_hour), hours)
            }
            // With hours present, minutes are added only when positive, after a space and a
            // zero-width no-break space. With no hours, the minute text is always written, so
            // equal dates give the minute unit with 0.
            if (result.isNotEmpty() && minutes > 0) {
                result += " \uFEFF"
                result += StringUtils.formatSafe(context.resources.getString(R.string.unit_minute), minutes)
            } else if (result.isEmpty()) {
                result += StringUtils.formatSafe(context.resources.getString(R.string.unit_minute), minutes)
            }
        }
        return result
    }

    @JvmStatic
    fun getDurationFormatted(context: Context, duration: Int?): String {
        // A null duration gives "". Otherwise the int is wrapped in Hour and formatted like any
        // other duration.
        return duration?.let { translateDuration(context, Hour(it)) } ?: ""
    }

    @JvmStatic
    fun translateVariantForDuration(context: Context, variant: Variant): String {
        return translateDuration(context, variant.getDurationAsHour())
    }

    @JvmStatic
    fun translateVariantsForDuration(context: Context, variants: List<Variant>): String {
        val hour = context.getString(R.string.unit_hour)
        val minute = context.getString(R.string.unit_minute)
        return translateVariantsForDuration(hour, minute, variants)
    }

    @JvmStatic
    fun translateVariantsForDuration(hourUnit: String, minuteUnit: String, variants: List<Variant>): String {
        var hasMultipleDurations = false
        var minDuration: Int = 0
        // minOf throws on an empty list, so the guard is needed. An empty list falls through to
        // Hour(0).
        if (variants.isNotEmpty()) {
            val duration = variants.minOf { it.duration }
            val uniqueItems: HashSet<Int> = hashSetOf()
            // The HashSet keeps one variant per distinct duration. For durations 30, 60 and 30
            // there are two distinct values, so the text for 30 is shown with a trailing "+". For
            // 45 and 45 there is no "+".
            mutableListOf<Variant>().apply {
                variants.forEach { variant ->
                    if (uniqueItems.add(variant.duration)) {
                        // Does not contain this duration, add variant
                        add(variant)
                    }
                }
            }.let { variants ->
                // Contains more than one variant
                hasMultipleDurations = variants.size > 1
            }
            minDuration = duration
        }

        return getDuration(hourUnit, minuteUnit, Hour(minDuration)).let {
            if (hasMultipleDurations) "$it+" else it
        }
    }

    @JvmStatic
    fun translateDuration(context: Context, hour: Hour?): String {
        val hourTranslation = context.getString(R.string.unit_hour)
        val minuteTranslation = context.getString(R.string.unit_minute)

        return getDuration(hourTranslation, minuteTranslation, hour)
    }

    @JvmStatic
    fun getStringFromRawFile(resources: Resources, fileId: Int): String {
        try {
            val stream: InputStream = resources.openRawResource(fileId)
            // use closes the stream whether reading succeeds or throws.
            return stream.use {
                val bytes = ByteArray(stream.available())
                stream.read(bytes)
                String(bytes, Charsets.UTF_8)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Split client name into first and last names. Return first and last name as [Pair].
     */
    @JvmStatic
    fun splitNameIntoFirstAndLastName(name: String?): Pair<String, String> {
        var firstName = ""
        var lastName = ""
        if (!name.isNullOrEmpty()) {
            // The name is split at its first space only, and only when that space is not at index
            // 0. "Ann Marie Lee" gives ("Ann", "Marie Lee"). " Bob" gives (" Bob", ""). Null or
            // empty gives ("", "").
            val index = name.indexOf(" ")
            if (index > 0) {
                firstName = name.substring(0, index)
            } else {
                firstName = name
            }
            if (index > 0) {
                lastName = name.substring(index + 1)
            }
        }
        return Pair(firstName, lastName)
    }

    @JvmStatic
    fun getFullName(firstName: String?, lastName: String?): String {
        // A separating space is added only when both parts are non-empty, so a missing part never
        // leaves a stray space.
        var result = ""
        if (!firstName.isNullOrEmpty()) {
            result += firstName
        }
        if (!lastName.isNullOrEmpty()) {
            if (result.isNotEmpty()) {
                result += " "
            }
            result += lastName
        }
        return result
    }

    @JvmStatic
    fun getHtmlTextWithBoldSubstring(text: String?, substringText: String?): CharSequence? {
        return ContextUtils.fromHtml(getTextWithBoldSubstring(text, substringText))
    }

    @JvmStatic
    fun getTextWithBoldSubstring(text: String?, substringText: String?): String {
        // The match ignores case and only the first occurrence is wrapped. The bold slice is cut
        // from text itself, so its casing is kept: "Hello World" with "world" gives "Hello
        // <b>World</b>". Without a match, text is returned unchanged, or "" if it is null.
        if (!text.isNullOrEmpty() && !substringText.isNullOrEmpty() && text.contains(substringText, ignoreCase = true)) {
            val startIndex = text.indexOf(substringText, ignoreCase = true)
            val textStart = text.substring(0, startIndex)
            val textSubstring = text.substring(startIndex, startIndex + substringText.length)
            val textEnd = text.substring(startIndex + substringText.length)
            return "${textStart}<b>${textSubstring}</b>${textEnd}"
        } else {
            return text ?: ""
        }
    }

    /**
     * A null hour gives "". The hour text appears only for a non-zero hour. Minutes appear when
     * non-zero, or when nothing has been written yet, so 1 h 0 min gives only the hour text, while
     * 0 h 0 min gives the minute text with 0.
     */
    private fun getDuration(hourTranslation: String, minuteTranslation: String, hour: Hour?): String {
        val addingUnitAddDiv: Boolean
        var durationExplanation = ""
        if (hour != null) {
            if (hour.hour != 0) {
                durationExplanation += hourTranslation.format(hour.hour)
                addingUnitAddDiv = true
            } else {
                addingUnitAddDiv = false
            }
            if (hour.minute != 0 || durationExplanation.isEmpty()) {
                // Zero minutes are skipped unless nothing has been added yet.

                if (addingUnitAddDiv) {
                    durationExplanation += " "
                }
                durationExplanation += minuteTranslation.format(hour.minute)
            }
        }
        return durationExplanation
    }
}

/**
 * Lets Kotlin callers write context.translateEnum(value) instead of passing the Context
 * explicitly.
 */
fun Context.translateEnum(arg: Any?): String = TextUtils.translateEnum(this, arg)
