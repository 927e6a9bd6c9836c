/*
 * Turns the view model's continue handler into a no-argument function object for click callbacks.
 */
package net.quamera.business.activities.onboarding

import net.quamera.business.mvvm.onboarding.CreatePasswordViewModel

class ContinueClickAction(private val viewModel: CreatePasswordViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onContinueClicked()
    }
}
