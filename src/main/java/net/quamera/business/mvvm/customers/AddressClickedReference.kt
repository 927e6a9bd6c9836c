/*
 * Exposes CustomerAddViewModel.onAddressClicked as a no-argument function bound to the receiver
 * given at construction.
 */
package net.quamera.business.mvvm.customers

import kotlin.jvm.internal.FunctionReferenceImpl

internal class AddressClickedReference(
    receiver: Any?,
) : FunctionReferenceImpl(
    0,
    receiver,
    CustomerAddViewModel::class.java,
    "onAddressClicked",
    "onAddressClicked()V",
    0
), (() -> Any?) {

    /**
     * The receiver must be a CustomerAddViewModel, or this cast throws.
     */
    override fun invoke() {
        (this.receiver as CustomerAddViewModel).onAddressClicked()
    }
}
