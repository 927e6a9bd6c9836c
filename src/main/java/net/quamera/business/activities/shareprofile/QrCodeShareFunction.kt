/*
 * Holds the view model and turns each call of this no-argument callback into onQrCodeShareClicked.
 */
package net.quamera.business.activities.shareprofile

import net.quamera.business.mvvm.shareprofile.ShareProfileViewModel

internal class QrCodeShareFunction(private val receiver: ShareProfileViewModel) : () -> Unit {
    override fun invoke() {
        receiver.onQrCodeShareClicked()
    }
}
