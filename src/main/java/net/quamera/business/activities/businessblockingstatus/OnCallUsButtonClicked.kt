/*
 * Turns the trial view model's call-us action into a no-argument function that a click handler can
 * invoke.
 */
package net.quamera.business.activities.businessblockingstatus

import net.quamera.business.mvvm.businessblockingstatus.BusinessBlockingStatusTrialViewModel

/**
 * Every invocation goes to the view model given at construction.
 */
internal class OnCallUsButtonClicked(
    private val viewModel: BusinessBlockingStatusTrialViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onCallUsButtonClicked()
    }
}
