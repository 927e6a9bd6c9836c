/*
 * A no-argument callback that forwards each invocation to onQrCodeShareClicked.
 */
package net.quamera.business.activities

import net.quamera.business.mvvm.ShareProfileViewModel

private class QrCodeShareAction(
    private val viewModel: ShareProfileViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onQrCodeShareClicked()
    }
}
