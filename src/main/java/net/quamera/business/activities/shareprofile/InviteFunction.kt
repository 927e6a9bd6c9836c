/*
 * Each call of this no-argument callback forwards to the view model's onInviteClicked, returning
 * nothing.
 */
package net.quamera.business.activities.shareprofile

import net.quamera.business.mvvm.shareprofile.ShareProfileViewModel

internal class InviteFunction(private val receiver: ShareProfileViewModel) : () -> Unit {
    override fun invoke() {
        receiver.onInviteClicked()
    }
}
