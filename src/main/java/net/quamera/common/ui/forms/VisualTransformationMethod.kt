/*
 * Adapts a Compose VisualTransformation to the View-system TransformationMethod. getTransformation
 * wraps the source text in a CharSequence whose characters are recomputed from the current source
 * each time they are read.
 */
package net.quamera.common.ui.forms

import android.graphics.Rect
import android.text.method.TransformationMethod
import android.view.View

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.VisualTransformation

internal class VisualTransformationMethod(
    val visualTransformation: VisualTransformation
) : TransformationMethod {
    override fun getTransformation(source: CharSequence?, view: View?): CharSequence? {
        // A null source yields null, and no wrapper is created.
        return source?.let {
            TransformedCharSequence(
                source = it,
                visualTransformation = visualTransformation,
            )
        }
    }

    /**
     * Left empty because nothing is cached that would need resetting on focus change.
     */
    override fun onFocusChanged(
        view: View?,
        sourceText: CharSequence?,
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?,
    ) {
    }

    private class TransformedCharSequence(
        val source: CharSequence,
        val visualTransformation: VisualTransformation,
    ) : CharSequence {

        override val length: Int
            get() = source.length

        /**
         * Each character read re-filters the whole source, so reading n characters runs n filter
         * passes.
         */
        override fun get(index: Int) = prepareTransformedText()[index]

        override fun subSequence(startIndex: Int, endIndex: Int) =
            prepareTransformedText().subSequence(startIndex, endIndex)

        /**
         * Builds an AnnotatedString with no styles from the full source text, then keeps only the
         * filtered plain text. Spans and the filter's offset mapping are dropped.
         */
        private fun prepareTransformedText(): String {
            return AnnotatedString(source.toString()).let {
                visualTransformation.filter(it).text.text
            }
        }
    }
}
