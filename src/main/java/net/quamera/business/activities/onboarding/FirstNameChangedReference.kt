/*
 * Wraps the view model as a (String) -> Unit that passes each first-name string to
 * onFirstNameChanged.
 */
package net.quamera.business.activities.onboarding

import net.quamera.business.mvvm.onboarding.CreateAccountAndBusinessViewModel

private class FirstNameChangedReference(
    private val viewModel: CreateAccountAndBusinessViewModel
) : (String) -> Unit {
    override fun invoke(it: String) = viewModel.onFirstNameChanged(it)
}
