package net.quamera.business.activities.onboarding

import net.quamera.business.mvvm.onboarding.CreateAccountAndBusinessViewModel

/**
 * Wraps the view model as a (String) -> Unit that forwards each name string to onNameChanged.
 */
private class NameChangedReference(
    private val viewModel: CreateAccountAndBusinessViewModel
) : (String) -> Unit {
    override fun invoke(it: String) = viewModel.onNameChanged(it)
}
