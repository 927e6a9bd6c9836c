/*
 * A no-argument callback that forwards each invocation to the view model's
 * onQrCodeDownloadClicked.
 */
package net.quamera.business.activities

import net.quamera.business.mvvm.ShareProfileViewModel

private class QrCodeDownloadAction(
    private val viewModel: ShareProfileViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onQrCodeDownloadClicked()
    }
}
