/*
 * Exposes CustomerAddViewModel.onPhonePrefixClicked as a no-argument function bound to the
 * receiver supplied at construction.
 */
package net.quamera.business.mvvm.customers

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PhonePrefixClickedReference(
    receiver: Any?,
) : FunctionReferenceImpl(
    0,
    receiver,
    CustomerAddViewModel::class.java,
    "onPhonePrefixClicked",
    "onPhonePrefixClicked()V",
    0
), (() -> Any?) {

    override fun invoke() {
        (this.receiver as CustomerAddViewModel).onPhonePrefixClicked()
    }
}
