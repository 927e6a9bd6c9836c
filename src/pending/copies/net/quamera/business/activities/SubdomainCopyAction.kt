package net.quamera.business.activities

import net.quamera.business.mvvm.ShareProfileViewModel

/**
 * A no-argument callback that forwards each invocation to the view model's onCopySubdomainClicked.
 */
private class SubdomainCopyAction(
    private val viewModel: ShareProfileViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onCopySubdomainClicked()
    }
}
