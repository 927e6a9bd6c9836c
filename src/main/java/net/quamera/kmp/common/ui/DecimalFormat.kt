/*
 * Wraps java.text.DecimalFormat, exposing its separators, digit counts and grouping as properties.
 * It also formats text-field input by regrouping the integer digits with spaces.
 * getFirstGroupLength decides how many leading digits come before the first space, and
 * formatInTextFieldDecimal splits the rest into groups of groupingSize. formatRaw uses a separate
 * formatter with no grouping and a fixed number of fraction digits, while sharing this formatter's
 * symbols.
 */
package net.quamera.kmp.common.ui

class DecimalFormat {
    private val df: java.text.DecimalFormat = java.text.DecimalFormat()

    var decimalSeparator: String
        get() {
            return df.decimalFormatSymbols.decimalSeparator.toString()
        }
        set(value) {
            // The changed symbols are assigned back so the formatter uses them. Only the first
            // character counts, and an empty string falls back to '.'.
            df.decimalFormatSymbols = df.decimalFormatSymbols.apply { decimalSeparator = value.firstOrNull() ?: '.' }
        }

    var groupSeparator: String
        get() {
            return df.decimalFormatSymbols.groupingSeparator.toString()
        }
        set(value) {
            // As with the decimal separator, only the first character is used, and an empty string
            // falls back to ','.
            df.decimalFormatSymbols = df.decimalFormatSymbols.apply { groupingSeparator = value.firstOrNull() ?: ',' }
        }

    fun applyLocalizedPattern(pattern: String) {
        df.applyLocalizedPattern(pattern)
    }

    fun toLocalizedPattern(): String {
        return df.toLocalizedPattern()
    }

    /**
     * With a grouping size of 3, "1234567" gives 7 % 3 = 1, and "123456" gives a remainder of 0,
     * so 3. A value such as "123", which is no longer than one group, returns its whole length.
     */
    fun getFirstGroupLength(text: CharSequence, integer: String): Int {
        return if (isGroupingUsed && integer.length > groupingSize) {
            (integer.length % groupingSize)
                .takeIf { it != 0 }
                ?: groupingSize
        } else {
            integer.length
        }
    }

    /**
     * Formatting input in a text field
     */
    fun formatInTextFieldDecimal(text: CharSequence, integer: String, fraction: String): String {
        // With a grouping size of 3, integer "1234567", fraction "5" and the separator present,
        // the result is "1" + " 234 567" + "." + "5" = "1 234 567.5". Groups are always joined by
        // spaces rather than groupSeparator. When grouping is off, the input text is returned
        // unchanged.
        return if (isGroupingUsed) {
            val firstGroupLength = getFirstGroupLength(text, integer)
            // The separator is added back only when the input contains it, so "12." with an empty
            // fraction keeps its trailing separator.
            val containsDecimalSeparator = text.contains(df.decimalFormatSymbols.decimalSeparator)

            val integerLeftover = integer.drop(firstGroupLength)
            val leftoverGroups = integerLeftover.chunked(size = groupingSize)
            val leftoverGroupsJoined = leftoverGroups.joinToString(
                separator = " ",
                prefix = if (integer.length > firstGroupLength) " " else ""
            )

            integer.take(firstGroupLength) +
                    leftoverGroupsJoined +
                    (if (containsDecimalSeparator) df.decimalFormatSymbols.decimalSeparator.toString() else "") + fraction
        } else {
            text.toString()
        }
    }

    /**
     * Min and max fraction digits both take this formatter's maximum, so with a maximum of 2, 1.5
     * becomes "1.50". The this@DecimalFormat qualifier is needed because, inside apply, the plain
     * name would refer to the new formatter.
     */
    fun formatRaw(d: Double): String =
        java.text.DecimalFormat().apply {
            isGroupingUsed = false
            minimumFractionDigits = this@DecimalFormat.maximumFractionDigits
            maximumFractionDigits = this@DecimalFormat.maximumFractionDigits
            decimalFormatSymbols = df.decimalFormatSymbols
        }.format(d)

    var minimumFractionDigits: Int
        get() = df.minimumFractionDigits
        set(value) {
            df.minimumFractionDigits = value
        }

    var maximumFractionDigits: Int
        get() = df.maximumFractionDigits
        set(value) {
            df.maximumFractionDigits = value
        }

    var minimumIntegerDigits: Int
        get() = df.minimumIntegerDigits
        set(value) {
            df.minimumIntegerDigits = value
        }

    var isGroupingUsed: Boolean
        get() = df.isGroupingUsed
        set(value) {
            df.isGroupingUsed = value
        }

    /**
     * getFirstGroupLength takes the integer length modulo this value, so it must be positive while
     * grouping is on.
     */
    var groupingSize: Int
        get() = df.groupingSize
        set(value) {
            df.groupingSize = value
        }
}
