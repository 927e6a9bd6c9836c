/*
 * Wraps the view model as a (String) -> Unit that passes each last-name string to
 * onLastNameChanged.
 */
package net.quamera.business.activities.onboarding

import net.quamera.business.mvvm.onboarding.CreateAccountAndBusinessViewModel

private class LastNameChangedReference(
    private val viewModel: CreateAccountAndBusinessViewModel
) : (String) -> Unit {
    override fun invoke(it: String) = viewModel.onLastNameChanged(it)
}
