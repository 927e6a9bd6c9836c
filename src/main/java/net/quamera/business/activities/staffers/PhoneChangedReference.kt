/*
 * Bound one-argument function value that passes each phone string to
 * StafferViewModel.onPhoneChanged.
 */
package net.quamera.business.activities.staffers

import kotlin.jvm.internal.FunctionReferenceImpl
import net.quamera.business.mvvm.staffers.StafferViewModel

internal class PhoneChangedReference(target: Any?) : FunctionReferenceImpl(
    1, target, StafferViewModel::class.java,
    "onPhoneChanged",
    "onPhoneChanged(Ljava/lang/String;)V",
    0
),
    Function1<String, Any?> {
    /**
     * The string is forwarded exactly as given; no formatting is applied here.
     */
    override fun invoke(phone: String) {
        (this.receiver as StafferViewModel).onPhoneChanged(phone)
    }
}
