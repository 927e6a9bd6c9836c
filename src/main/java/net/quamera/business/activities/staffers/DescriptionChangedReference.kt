/*
 * Bound one-argument function value that hands each new description string to
 * StafferViewModel.onDescriptionChanged unchanged.
 */
package net.quamera.business.activities.staffers

import kotlin.jvm.internal.FunctionReferenceImpl
import net.quamera.business.mvvm.staffers.StafferViewModel

/**
 * The "(Ljava/lang/String;)V" signature matches the String parameter declared by Function1<String,
 * Any?>.
 */
internal class DescriptionChangedReference(target: Any?) : FunctionReferenceImpl(
    1, target, StafferViewModel::class.java,
    "onDescriptionChanged",
    "onDescriptionChanged(Ljava/lang/String;)V",
    0
),
    Function1<String, Any?> {
    override fun invoke(description: String) {
        (this.receiver as StafferViewModel).onDescriptionChanged(description)
    }
}
