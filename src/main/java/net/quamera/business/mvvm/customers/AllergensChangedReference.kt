/*
 * Exposes CustomerAddViewModel.onAllergensChanged as a one-argument String function and passes
 * each value unchanged to the bound receiver.
 */
package net.quamera.business.mvvm.customers

import kotlin.jvm.internal.FunctionReferenceImpl

internal class AllergensChangedReference(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    CustomerAddViewModel::class.java,
    "onAllergensChanged",
    "onAllergensChanged(Ljava/lang/String;)V",
    0
), ((String) -> Any?) {

    /**
     * This cast fails for any receiver that is not a CustomerAddViewModel.
     */
    override fun invoke(allergens: String) {
        (this.receiver as CustomerAddViewModel).onAllergensChanged(allergens)
    }
}
