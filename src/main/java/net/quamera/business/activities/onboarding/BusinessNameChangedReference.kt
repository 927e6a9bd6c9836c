/*
 * Wraps the view model as a (String) -> Unit that passes each business name string to
 * onBusinessNameChanged.
 */
package net.quamera.business.activities.onboarding

import net.quamera.business.mvvm.onboarding.CreateAccountAndBusinessViewModel

private class BusinessNameChangedReference(
    private val viewModel: CreateAccountAndBusinessViewModel
) : (String) -> Unit {
    override fun invoke(it: String) = viewModel.onBusinessNameChanged(it)
}
