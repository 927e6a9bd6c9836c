/*
 * Holds the view model and turns each call of this no-argument callback into
 * onCopySubdomainClicked.
 */
package net.quamera.business.activities.shareprofile

import net.quamera.business.mvvm.shareprofile.ShareProfileViewModel

internal class CopySubdomainFunction(private val receiver: ShareProfileViewModel) : () -> Unit {
    override fun invoke() {
        receiver.onCopySubdomainClicked()
    }
}
