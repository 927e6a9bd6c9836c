/*
 * Holds the settings for a numeric text field and the rules that clean up what the user types. On
 * each edit, formatNumberAfterValueChange returns the cleaned text, or null to reject the edit.
 * When focus leaves, formatNumberAfterDefocusing clamps the value to the configured range. Integer
 * parses with toIntOrNull. Decimal first removes the group separator, turns the decimal separator
 * into a dot and checks the number of fraction digits.
 */
package net.quamera.kmp.common.ui.forms

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import net.quamera.kmp.common.ui.DecimalFormat
import net.quamera.kmp.common.ui.utils.ClickableItem

data class TextFieldDecimalParams(
    val text: String,
    val mode: Mode,
    val label: String,
    val enabled: Boolean = true,
    val validationState: FormLayoutParams.ValidationState = FormLayoutParams.ValidationState.Normal(),
    val size: FormLayoutParams.Size = FormLayoutParams.Size.Small,
    val fitLayoutHeight: Boolean = false,
    val keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    val keyboardActions: KeyboardActions = KeyboardActions.Default,
    val endElement: TextFieldExtendedParams.EndElement? = null,
    val onValueChange: (String) -> Unit,
    val onErrorCleared: () -> Unit = {},
    val hint: ClickableItem = ClickableItem.Hide,
) {
    sealed class Mode {
        abstract val symbol: String
        abstract val limitMaxValueOnChange: Boolean

        /**
         * An empty string always passes through unchanged, so the field can be cleared.
         */
        internal abstract fun formatNumberAfterValueChange(string: String): String?
        protected abstract fun toMinMaxLimitedString(string: String, onDefocus: Boolean): String
        /**
         * Only this path uses limitedMinValueOnDefocus as the minimum; during edits the minimum is
         * 0.
         */
        internal fun formatNumberAfterDefocusing(string: String): String = toMinMaxLimitedString(string, true)

        data class Integer(
            override val symbol: String,
            override val limitMaxValueOnChange: Boolean = false,
            private val limitedMinValueOnDefocus: Int = 0,
            private val maxValue: Int = Int.MAX_VALUE,
        ) : Mode() {
            // For example, "007" parses to 7 and comes back as "7". With limiting on, "-5" is
            // raised to "0". Without limiting, "-5" is kept, and text that is not an integer gives
            // null.
            override fun formatNumberAfterValueChange(string: String): String? =
                if (string.isEmpty()) {
                    string
                } else if (limitMaxValueOnChange == true) {
                    string.toIntOrNull()?.let { toMinMaxLimitedString(string, false) }
                } else {
                    string.toIntOrNull()?.toString()
                }

            override fun toMinMaxLimitedString(string: String, onDefocus: Boolean): String {
                val minValue = if (onDefocus) limitedMinValueOnDefocus else 0
                val numberString = string.toIntOrNull()
                return if (numberString != null) {
                    numberString.coerceIn(minimumValue = minValue, maximumValue = maxValue).toString()
                } else {
                    // Text that does not parse is returned unchanged, so defocusing never loses
                    // what was typed.
                    string
                }
            }
        }

        data class Decimal(
            val decimalFormat: DecimalFormat,
            override val symbol: String,
            override val limitMaxValueOnChange: Boolean = false,
            private val limitedMinValueOnDefocus: Double = 0.0,
            private val maxValue: Double = 1_000_000_000_000.0,
        ) : Mode() {
            /**
             * Allows only digits with an optional dot and at most maximumFractionDigits after it.
             * If that is 2, "12.345" fails and the edit is rejected; "-1" and ".5" also fail.
             */
            private val fractionRegex =
                """\d+(\.\d{0,${decimalFormat.maximumFractionDigits}})?"""

            override fun formatNumberAfterValueChange(string: String): String? {
                // Only the first character of each separator is used.
                val groupSeparator = decimalFormat.groupSeparator.toCharArray().firstOrNull()
                val decimalSeparator = decimalFormat.decimalSeparator.toCharArray().firstOrNull()
                // The group separator is removed before the decimal separator is mapped, so with
                // "." grouping and "," decimals, "1.234,5" becomes "1234,5" and then "1234.5".
                return string
                    .let { groupSeparator?.let { string.replace(it.toString(), "") } ?: string }
                    .let { decimalSeparator?.let { separator -> it.replace(separator.toString(), ".") } ?: it }
                    .let { numberString ->
                        if (numberString.isEmpty()) {
                            numberString
                        } else if (numberString.toDoubleOrNull() != null) {
                            if (numberString.matches(fractionRegex.toRegex())) {
                                if (limitMaxValueOnChange == true) {
                                    toMinMaxLimitedString(numberString, false)
                                } else {
                                    numberString
                                }
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    }
                    // Strips redundant leading zeros, keeping one directly before the decimal point
                    ?.replaceFirst("""^0+(?=[^.])""".toRegex(), "")
            }

            override fun toMinMaxLimitedString(string: String, onDefocus: Boolean): String {
                val minValue = if (onDefocus) limitedMinValueOnDefocus else 0.0
                // While typing, values already in range are left untouched
                return string
                    .toDoubleOrNull()
                    ?.takeIf { it !in minValue..maxValue || onDefocus }
                    ?.let {
                        // For example, typing 2e12 with the default maxValue is clamped to 1e12
                        // during the edit when limitMaxValueOnChange is set.
                        val number = it.coerceIn(minimumValue = minValue, maximumValue = maxValue)
                        decimalFormat.formatRaw(d = number)
                    } ?: string
            }
        }
    }

    /**
     * Left empty so extension functions can be declared on TextFieldDecimalParams.Companion.
     */
    companion object
}
