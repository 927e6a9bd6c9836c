/*
 * A no-argument callback that forwards each invocation to onQrCodeHintClicked.
 */
package net.quamera.business.activities

import net.quamera.business.mvvm.ShareProfileViewModel

private class QrCodeHintAction(
    private val viewModel: ShareProfileViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onQrCodeHintClicked()
    }
}
