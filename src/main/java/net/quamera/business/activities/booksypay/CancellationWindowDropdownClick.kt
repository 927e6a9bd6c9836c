/*
 * Exposes the view model's cancellation-window dropdown handler as a no-argument function for use
 * as a click callback.
 */
package net.quamera.business.activities.booksypay

import net.quamera.business.mvvm.booksypay.QuameraPayAboutViewModel

internal class CancellationWindowDropdownClick(
    private val viewModel: QuameraPayAboutViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.onCancellationWindowDropdownClicked()
}
