/*
 * Holds Compose visual transformations for input fields. blikCode splits the text into
 * space-separated chunks of three. taxId inserts a dash. Both change only what is displayed, and
 * the field's value stays as typed.
 */
package net.quamera.business.utils.views

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import net.quamera.common.ui.utils.VisualTransformations.ChunkedSeparatedVisualTransformation

object VisualTransformations {

    private const val BLIK_CODE_PART_LENGTH = 3

    val blikCode = ChunkedSeparatedVisualTransformation(
        chunkSize = BLIK_CODE_PART_LENGTH,
        separator = " "
    )

    // Shows a dash after the first two characters of the tax id
    val taxId = VisualTransformation { text ->
        val taxIdText = if (text.text.length <= 2) {
            text.text
        } else {
            "${text.text.take(2)}-${text.text.drop(2)}"
        }
        // Moves cursor offsets across the inserted dash. Offsets up to 2 stay the same and later
        // ones shift by one. E.g. "1234567" shows as "12-34567", original offset 5 maps to 6, and
        // transformed offset 3, just after the dash, maps back to 2.
        val taxIdOffsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                return if (offset <= 2) offset else offset + 1
            }

            override fun transformedToOriginal(offset: Int): Int {
                return if (offset <= 2) offset else offset - 1
            }
        }
        TransformedText(AnnotatedString(taxIdText), taxIdOffsetMapping)
    }

}
