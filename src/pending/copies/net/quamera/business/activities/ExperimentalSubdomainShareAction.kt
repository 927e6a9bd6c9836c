/*
 * A no-argument callback that forwards each invocation to the view model's
 * onSubdomainShareClicked.
 */
package net.quamera.business.activities

import net.quamera.business.mvvm.ShareProfileViewModel

private class ExperimentalSubdomainShareAction(
    private val viewModel: ShareProfileViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onSubdomainShareClicked()
    }
}
