/*
 * Binds one fixed instruction index to the view model's instruction handler, giving a no-argument
 * click callback for that single item.
 */
package net.quamera.business.activities.booksypay

import net.quamera.business.mvvm.booksypay.QuameraPayAboutViewModel

internal class InstructionClick(
    private val viewModel: QuameraPayAboutViewModel,
    private val index: Int,
) : () -> Unit {
    override fun invoke() = viewModel.onInstructionClicked(index)
}
