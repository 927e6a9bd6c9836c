/*
 * Wraps the view model as a no-argument callback that calls onPhonePrefixClicked each time it is
 * invoked.
 */
package net.quamera.business.activities.onboarding

import net.quamera.business.mvvm.onboarding.CreateAccountAndBusinessViewModel

private class PhonePrefixClickedReference(
    private val viewModel: CreateAccountAndBusinessViewModel
) : () -> Unit {
    override fun invoke() = viewModel.onPhonePrefixClicked()
}
