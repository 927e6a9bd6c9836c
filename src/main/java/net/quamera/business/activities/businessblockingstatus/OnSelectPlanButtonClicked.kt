/*
 * Turns the trial view model's select-plan action into a no-argument function that a click handler
 * can invoke.
 */
package net.quamera.business.activities.businessblockingstatus

import net.quamera.business.mvvm.businessblockingstatus.BusinessBlockingStatusTrialViewModel

/**
 * Every invocation goes to the view model given at construction.
 */
internal class OnSelectPlanButtonClicked(
    private val viewModel: BusinessBlockingStatusTrialViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onSelectPlanButtonClicked()
    }
}
