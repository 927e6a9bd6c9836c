package net.quamera.common.base.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.Normalizer
import java.util.IllegalFormatException
import java.util.Locale

object StringUtils {

    private const val DASH = "-"
    private const val HTTPS_PREFIX = "https://"
    private const val HTTP_PREFIX = "http://"

    /**
     * Ready-made patterns for joining two values. For example, "A" and "B" give "A • B" with
     * DOT_WITH_SPACES and "A (B)" with BRACKETS_WITH_SPACE.
     */
    enum class Format2Values(val format: String) {
        SPACE("%s %s"),
        DOT("%s•%s"),
        DOT_WITH_SPACES("%s • %s"),
        DASH("%s-%s"),
        DASH_WITH_SPACES("%s - %s"),
        SLASH("%s/%s"),
        SLASH_WITH_SPACES("%s / %s"),
        COMMA("%s,%s"),
        COMMA_WITH_SPACE("%s, %s"),
        COLON("%s:%s"),
        COLON_WITH_SPACE("%s: %s"),
        UNDERSCORE("%s_%s"),
        BRACKETS_WITH_SPACE("%s (%s)"),
        TWO_LINES("%s\n%s"),
        MULTIPLY_WITH_SPACE("%s x%s"),
        MULTIPLY_WITH_SPACES("%s x %s"),
        PLUS_WITH_SPACES("%s + %s"),
        HASH_WITH_SPACE("%s #%s"),
        LABEL_WITH_PERCENT("%s %s%%"),
    }

    enum class Format1Value(val format: String) {
        PERCENT("%s%%"),
        PERCENT_NEGATIVE("-%s%%"),
        HASH("#%s"),
    }

    enum class Format3Values(val format: String) {
        DOT_WITH_SPACES("%s • %s • %s"),
        COMMA_WITH_SPACES("%s, %s, %s"),
    }

    /**
     * String.format that never throws: a null format gives "", and a format the arguments do not
     * fit is returned unformatted.
     */
    @JvmStatic
    fun formatSafe(formatString: String?, vararg args: Any?): String {
        if (formatString == null) return ""
        return try {
            String.format(formatString, *args)
        } catch (e: IllegalFormatException) {
            formatString
        }
    }

    /** formatSafe with the given locale's digits and separators, e.g. "%.1f" of 4.5 gives "4,5" in Polish. */
    @JvmStatic
    fun formatSafe(formatString: String?, locale: Locale, vararg args: Any?): String {
        if (formatString == null) return ""
        return try {
            String.format(locale, formatString, *args)
        } catch (e: IllegalFormatException) {
            formatString
        }
    }

    /**
     * Null values are formatted as empty strings, while the pattern's separators stay.
     */
    @JvmStatic
    fun formatValue(value: String?, format: Format1Value): String =
        formatSafe(format.format, value.orEmpty())

    @JvmStatic
    fun format2Values(value1: String?, value2: String?, format: Format2Values): String =
        formatSafe(format.format, value1.orEmpty(), value2.orEmpty())

    @JvmStatic
    fun format3Values(value1: String?, value2: String?, value3: String?, format: Format3Values): String =
        formatSafe(format.format, value1.orEmpty(), value2.orEmpty(), value3.orEmpty())

    /**
     * Joins the values with separator; with ignoreEmpty, null and empty values are left out, and
     * otherwise they are joined as empty strings.
     */
    @JvmStatic
    fun formatValues(vararg values: String?, separator: String, ignoreEmpty: Boolean = true): String =
        values.map { it.orEmpty() }
            .filter { !ignoreEmpty || it.isNotEmpty() }
            .joinToString(separator)

    /**
     * Whole numbers lose their fraction, others keep up to two digits: 15.0 gives "15%" and 2.5
     * gives "2.5%".
     */
    @JvmStatic
    fun formatAsPercentage(value: Double): String =
        formatValue(DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value), Format1Value.PERCENT)

    @JvmStatic
    fun orDash(value: String?): String = if (value.isNullOrEmpty()) DASH else value

    @JvmStatic
    inline fun <R> letNotEmpty(value: String?, block: (String) -> R): R? =
        if (!value.isNullOrEmpty()) block(value) else null

    /**
     * The block runs only for a non-empty string. Null or "" gives null, and so does a block that
     * returns null.
     */
    @JvmName("letNotEmptyExtension")
    inline fun <R> String?.letNotEmpty(block: (String) -> R): R? = letNotEmpty(this, block)

    @JvmStatic
    fun areAllNotNullOrEmpty(vararg values: String?): Boolean = values.all { !it.isNullOrEmpty() }

    @JvmStatic
    fun isAnyNotNullOrEmpty(vararg values: String?): Boolean = values.any { !it.isNullOrEmpty() }

    /**
     * True when the query is null or empty or the text contains it, ignoring case; a null text
     * contains no other query.
     */
    @JvmStatic
    fun safeContains(text: String?, query: String?): Boolean =
        if (query.isNullOrEmpty()) true else text?.contains(query, ignoreCase = true) ?: false

    /**
     * A null string equals an empty one.
     */
    @JvmStatic
    fun safeEquals(first: String?, second: String?): Boolean = (first ?: "") == (second ?: "")

    @JvmStatic
    fun capitalizeFirstLetter(text: String): String =
        text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

    @JvmStatic
    fun capitalizeWords(text: String): String =
        text.split(" ").joinToString(" ") { capitalizeFirstLetter(it) }

    /**
     * Two digits at least: 5 gives "05", 12 gives "12".
     */
    @JvmStatic
    fun padInt(value: Int): String = value.toString().padStart(2, '0')

    /**
     * Accents are dropped and every other character outside ASCII is removed, so "Zoë Łoś" gives
     * "Zoe os".
     */
    @JvmStatic
    fun getTextOnlyAsciiLetters(text: String?): String? =
        text?.let { Normalizer.normalize(it, Normalizer.Form.NFD).filter { char -> char.code < 128 } }

    /**
     * Removes emoji and other pictographic symbols, which Java sees as surrogate pairs or symbol
     * characters.
     */
    @JvmStatic
    fun getTextWithoutEmoji(text: String): String =
        text.codePoints().toArray()
            .filterNot { Character.isSupplementaryCodePoint(it) || Character.getType(it) == Character.OTHER_SYMBOL.toInt() }
            .joinToString("") { String(Character.toChars(it)) }

    /**
     * The first letters of the first two words, upper-cased: "anna maria kowalska" gives "AM".
     * A blank or null name gives null.
     */
    @JvmStatic
    fun getInitials(name: String?): String? =
        name?.trim()?.split(Regex("\\s+"))
            ?.filter { it.isNotEmpty() }
            ?.take(2)
            ?.joinToString("") { it.first().uppercase() }
            ?.takeIf { it.isNotEmpty() }

    /**
     * The flag emoji of a two-letter country code: each letter maps to its regional indicator
     * symbol, so "PL" gives the Polish flag. Any other input gives "".
     */
    @JvmStatic
    fun getUnicodeFlag(countryCode: String): String {
        val code = countryCode.uppercase(Locale.ROOT)
        if (code.length != 2 || !code.all { it in 'A'..'Z' }) return ""
        return code.map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")
    }

    /**
     * Adds "https://" to a link without a scheme; a blank link gives null.
     */
    @JvmStatic
    fun normalizeUrl(url: String?): String? {
        val trimmed = url?.trim()
        if (trimmed.isNullOrEmpty()) return null
        return if (trimmed.startsWith(HTTPS_PREFIX, ignoreCase = true) || trimmed.startsWith(HTTP_PREFIX, ignoreCase = true)) {
            trimmed
        } else {
            HTTPS_PREFIX + trimmed
        }
    }
}

/**
 * The receiver is the format string, as in getString(R.string.x).formatSafe(count).
 */
fun String.formatSafe(vararg args: Any?): String = StringUtils.formatSafe(this, *args)

/**
 * The block runs only for a non-empty string.
 */
inline fun <R> String?.letNotEmpty(block: (String) -> R): R? = StringUtils.letNotEmpty(this, block)

fun String?.safeContains(query: String?): Boolean = StringUtils.safeContains(this, query)

/**
 * The block runs only when both strings are non-empty.
 */
inline fun <R> safeLetNotEmpty(first: String?, second: String?, block: (String, String) -> R): R? =
    if (!first.isNullOrEmpty() && !second.isNullOrEmpty()) block(first, second) else null
