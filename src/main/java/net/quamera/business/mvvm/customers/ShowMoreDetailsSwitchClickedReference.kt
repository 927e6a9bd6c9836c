/*
 * Exposes CustomerAddViewModel.onShowMoreDetailsSwitchClicked as a no-argument function bound to
 * the receiver supplied at construction time.
 */
package net.quamera.business.mvvm.customers

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowMoreDetailsSwitchClickedReference(
    receiver: Any?,
) : FunctionReferenceImpl(
    0,
    receiver,
    CustomerAddViewModel::class.java,
    "onShowMoreDetailsSwitchClicked",
    "onShowMoreDetailsSwitchClicked()V",
    0
), (() -> Any?) {

    override fun invoke() {
        (this.receiver as CustomerAddViewModel).onShowMoreDetailsSwitchClicked()
    }
}
