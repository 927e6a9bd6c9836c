package net.quamera.common.ui.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

object VisualTransformations {

    private const val CARD_NUMBER_CHUNK = 4

    /**
     * Shows the digits in groups of four, "1234123412341234" as "1234 1234 1234 1234".
     */
    val cardNumber = ChunkedSeparatedVisualTransformation(chunkSize = CARD_NUMBER_CHUNK, separator = " ")

    /**
     * Shows the text in chunks of chunkSize joined by separator; the caret keeps its place in
     * the typed text.
     */
    class ChunkedSeparatedVisualTransformation(
        private val chunkSize: Int,
        private val separator: String,
    ) : VisualTransformation {

        override fun filter(text: AnnotatedString): TransformedText {
            val transformed = text.text.chunked(chunkSize).joinToString(separator)
            val offsetMapping = object : OffsetMapping {
                // A caret right after a full chunk stays before the separator that follows it.
                override fun originalToTransformed(offset: Int): Int =
                    if (offset == 0) 0 else offset + (offset - 1) / chunkSize * separator.length

                override fun transformedToOriginal(offset: Int): Int =
                    (offset - offset / (chunkSize + separator.length) * separator.length).coerceIn(0, text.length)
            }
            return TransformedText(AnnotatedString(transformed), offsetMapping)
        }
    }
}
