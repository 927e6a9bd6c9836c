/*
 * One-argument function value that passes a boolean straight to the bound StafferViewModel's
 * onAvailableForCustomerBookingChanged handler.
 */
package net.quamera.business.activities.staffers

import kotlin.jvm.internal.FunctionReferenceImpl
import net.quamera.business.mvvm.staffers.StafferViewModel

/**
 * Arity 1 and the "(Z)V" signature describe that single boolean parameter and the void return.
 */
internal class AvailableForCustomerBookingChangedReference(target: Any?) : FunctionReferenceImpl(
    1, target, StafferViewModel::class.java, "onAvailableForCustomerBookingChanged",
    "onAvailableForCustomerBookingChanged(Z)V",
    0
),
    Function1<Boolean, Any?> {
    override fun invoke(available: Boolean) {
        (this.receiver as StafferViewModel).onAvailableForCustomerBookingChanged(available)
    }
}
