/*
 * Each call of this no-argument callback forwards to the view model's onQrCodeHintClicked,
 * returning nothing.
 */
package net.quamera.business.activities.shareprofile

import net.quamera.business.mvvm.shareprofile.ShareProfileViewModel

internal class QrCodeHintFunction(private val viewModel: ShareProfileViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onQrCodeHintClicked()
    }
}
