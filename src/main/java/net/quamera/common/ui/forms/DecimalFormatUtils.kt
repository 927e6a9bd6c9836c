package net.quamera.common.ui.forms

import java.text.DecimalFormat

/**
 * The separators as text, for comparing with and inserting into typed input.
 */
internal val DecimalFormat.decimalSeparator: String
    get() = decimalFormatSymbols.decimalSeparator.toString()

internal val DecimalFormat.groupSeparator: String
    get() = decimalFormatSymbols.groupingSeparator.toString()

/**
 * Length of the leading integer group. With groupingSize 3, "1234567" gives 1 and "123456"
 * gives 3.
 */
internal fun DecimalFormat.getFirstGroupLength(integer: String): Int =
    if (isGroupingUsed && integer.length > groupingSize) {
        (integer.length % groupingSize).takeIf { it != 0 } ?: groupingSize
    } else {
        integer.length
    }

/**
 * Formats input while it is typed. Groups are joined with a plain space, not the grouping
 * separator, and the decimal separator is kept only if the typed text contains it, e.g. "1234567"
 * with fraction "5" gives "1 234 567.5". Without grouping the text is returned as typed.
 */
internal fun DecimalFormat.formatInTextFieldDecimal(text: CharSequence, integer: String, fraction: String): String {
    if (!isGroupingUsed) return text.toString()
    val firstGroupLength = getFirstGroupLength(integer)
    val containsDecimalSeparator = text.contains(decimalFormatSymbols.decimalSeparator)
    val leftoverGroupsJoined = integer.drop(firstGroupLength)
        .chunked(groupingSize)
        .joinToString(separator = " ", prefix = if (integer.length > firstGroupLength) " " else "")
    return integer.take(firstGroupLength) +
        leftoverGroupsJoined +
        (if (containsDecimalSeparator) decimalSeparator else "") + fraction
}

/**
 * Prints exactly maximumFractionDigits decimals without grouping. With 2 digits, 3.5 becomes
 * "3.50".
 */
internal fun DecimalFormat.formatRaw(value: Double): String =
    DecimalFormat().also {
        it.isGroupingUsed = false
        it.minimumFractionDigits = maximumFractionDigits
        it.maximumFractionDigits = maximumFractionDigits
        it.decimalFormatSymbols = decimalFormatSymbols
    }.format(value)
