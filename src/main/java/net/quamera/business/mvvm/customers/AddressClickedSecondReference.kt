/*
 * A second no-argument function bound to CustomerAddViewModel.onAddressClicked, which invokes the
 * same method as AddressClickedReference on its receiver.
 */
package net.quamera.business.mvvm.customers

import kotlin.jvm.internal.FunctionReferenceImpl

internal class AddressClickedSecondReference(
    receiver: Any?,
) : FunctionReferenceImpl(
    0,
    receiver,
    CustomerAddViewModel::class.java,
    "onAddressClicked",
    "onAddressClicked()V",
    0
), (() -> Any?) {

    override fun invoke() {
        (this.receiver as CustomerAddViewModel).onAddressClicked()
    }
}
