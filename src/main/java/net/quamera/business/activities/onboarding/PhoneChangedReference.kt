package net.quamera.business.activities.onboarding

import net.quamera.business.mvvm.onboarding.CreateAccountAndBusinessViewModel

/**
 * Wraps the view model as a (String) -> Unit that forwards each phone string to onPhoneChanged.
 */
private class PhoneChangedReference(
    private val viewModel: CreateAccountAndBusinessViewModel
) : (String) -> Unit {
    override fun invoke(it: String) = viewModel.onPhoneChanged(it)
}
