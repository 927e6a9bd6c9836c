/*
 * No-argument function value that calls the bound StafferViewModel's onPhonePrefixClicked each
 * time it is invoked.
 */
package net.quamera.business.activities.staffers

import kotlin.jvm.internal.FunctionReferenceImpl
import net.quamera.business.mvvm.staffers.StafferViewModel

internal
class PhonePrefixClickedReference(target: Any?) : FunctionReferenceImpl(
    0, target, StafferViewModel::class.java,
    "onPhonePrefixClicked",
    "onPhonePrefixClicked()V",
    0
),
    Function0<Any?> {
    /**
     * The receiver comes from the constructor target and is cast on each call.
     */
    override fun invoke() {
        (this.receiver as StafferViewModel).onPhonePrefixClicked()
    }
}
