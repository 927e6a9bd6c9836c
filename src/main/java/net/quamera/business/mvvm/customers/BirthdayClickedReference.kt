/*
 * Exposes CustomerAddViewModel.onBirthdayClicked as a no-argument function bound to the receiver
 * given at construction.
 */
package net.quamera.business.mvvm.customers

import kotlin.jvm.internal.FunctionReferenceImpl

internal class BirthdayClickedReference(
    receiver: Any?,
) : FunctionReferenceImpl(
    0,
    receiver,
    CustomerAddViewModel::class.java,
    "onBirthdayClicked",
    "onBirthdayClicked()V",
    0
), (() -> Any?) {

    override fun invoke() {
        (this.receiver as CustomerAddViewModel).onBirthdayClicked()
    }
}
