/*
 * Exposes the view model's social-post earning-option handler as a no-argument function for use as
 * a click callback.
 */
package net.quamera.business.activities.booksypay

import net.quamera.business.mvvm.booksypay.QuameraPayAboutViewModel

internal class EarningOptionSocialPostClick(
    private val viewModel: QuameraPayAboutViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.onEarningOptionSocialPostClicked()
}
