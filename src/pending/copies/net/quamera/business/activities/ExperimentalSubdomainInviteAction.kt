/*
 * A no-argument callback that forwards each invocation to the view model's onInviteClicked.
 */
package net.quamera.business.activities

import net.quamera.business.mvvm.ShareProfileViewModel

private class ExperimentalSubdomainInviteAction(
    private val viewModel: ShareProfileViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onInviteClicked()
    }
}
