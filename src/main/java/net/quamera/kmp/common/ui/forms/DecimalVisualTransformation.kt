/*
 * Formats raw numeric input for display, and maps cursor positions between the raw text and the
 * grouped text.
 */
package net.quamera.kmp.common.ui.forms

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import kotlin.math.min
import net.quamera.kmp.common.ui.DecimalFormat

internal class DecimalVisualTransformation(private val decimalFormat: DecimalFormat) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        // The regex matches a literal dot, and every dot is replaced. For example, "1.5" becomes
        // "1,5" when the separator is ",".
        val value = text.text.replace("\\.".toRegex(), decimalFormat.decimalSeparator)
        // Only the first two pieces are kept as the integer and fractional parts.
        val input = value.split(decimalFormat.decimalSeparator)
        val integerPart = input.firstOrNull().orEmpty()
        val fractionalPart = input.getOrNull(1).orEmpty()

        val firstGroupOffset = decimalFormat.getFirstGroupLength(value, integerPart)
        val formatted = decimalFormat.formatInTextFieldDecimal(value, integerPart, fractionalPart)

        // Shifts cursor positions by the grouping separators inserted into the integer part
        val numberOffsetTranslator = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                // Offsets in the fractional part are capped at the integer length, so the count of
                // separators stops growing after the integer part.
                val _offset: Int = min(offset, integerPart.length)
                val diffOffset: Int = if (_offset < 0 || _offset > firstGroupOffset) {
                    // With groupingSize 3 and firstGroupOffset 1, raw offset 4 maps to
                    // 4+1+(4−1−1)/3 = 5. This counts the single separator in "1 234".
                    offset + 1 + (_offset - firstGroupOffset - 1).div(decimalFormat.groupingSize)
                } else {
                    offset
                }
                return diffOffset.coerceIn(0, formatted.length)
            }

            override fun transformedToOriginal(offset: Int): Int {
                val separatorLength: Int = if (input.size > 1) decimalFormat.decimalSeparator.length else 0
                // Positions past the grouped integer part are capped there, so the fractional part
                // never adds separators.
                val _offset: Int = min(offset, formatted.length - fractionalPart.length - separatorLength)
                val diffOffset: Int = if (_offset < 0 || _offset > firstGroupOffset) {
                    // Reverse of the example above: 5−1−(5−1−1)/4 = 4. The divisor is
                    // groupingSize+1 because each group in the grouped text includes its
                    // separator.
                    offset - 1 - (_offset - firstGroupOffset - 1).div(decimalFormat.groupingSize + 1)
                } else {
                    offset
                }
                // The result is clamped to the raw text length, so the cursor always stays inside
                // the original string.
                return diffOffset.coerceIn(0, text.length)
            }
        }
        return TransformedText(AnnotatedString(formatted), numberOffsetTranslator)
    }
}
