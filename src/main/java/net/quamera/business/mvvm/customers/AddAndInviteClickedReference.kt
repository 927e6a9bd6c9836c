/*
 * Binds CustomerAddViewModel.onAddAndInviteClicked to a stored receiver, so the call can be passed
 * around and made as a no-argument function.
 */
package net.quamera.business.mvvm.customers

import kotlin.jvm.internal.FunctionReferenceImpl

internal class AddAndInviteClickedReference(
    receiver: Any?,
) : FunctionReferenceImpl(0, receiver, CustomerAddViewModel::class.java, "onAddAndInviteClicked", "onAddAndInviteClicked()V", 0), (() -> Any?) {

    override fun invoke() {
        (this.receiver as CustomerAddViewModel).onAddAndInviteClicked()
    }
}
