/*
 * Lets a subdomain share action be passed as a plain callback; each invoke forwards to
 * onSubdomainShareClicked.
 */
package net.quamera.business.activities.shareprofile

import net.quamera.business.mvvm.shareprofile.ShareProfileViewModel

internal class SubdomainShareFunction(private val receiver: ShareProfileViewModel) : () -> Unit {
    override fun invoke() {
        receiver.onSubdomainShareClicked()
    }
}
