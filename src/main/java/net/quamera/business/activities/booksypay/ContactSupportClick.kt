/*
 * Adapts a callback that takes a string to the view model's contact-support handler; the string it
 * receives is ignored.
 */
package net.quamera.business.activities.booksypay

import net.quamera.business.mvvm.booksypay.QuameraPayAboutViewModel

internal class ContactSupportClick(
    private val viewModel: QuameraPayAboutViewModel,
) : (String) -> Unit {
    override fun invoke(it: String) = viewModel.onContactSupportClicked()
}
