/*
 * Handles taps on annotated text by passing to the view model's deactivate handler only those taps
 * that land inside a span tagged "deactivate".
 */
package net.quamera.business.activities.booksypay

import androidx.compose.ui.text.AnnotatedString

import net.quamera.business.mvvm.booksypay.QuameraPayAboutViewModel

internal class DeactivateClickListener(
    private val annotatedString: AnnotatedString,
    private val viewModel: QuameraPayAboutViewModel,
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        // Asking for the range offset..offset returns only annotations that cover the tapped
        // character; taps elsewhere return an empty list and do nothing.
        annotatedString.getStringAnnotations("deactivate", offset, offset).firstOrNull()
            ?.let { viewModel.onDeactivateClicked() }
    }
}
