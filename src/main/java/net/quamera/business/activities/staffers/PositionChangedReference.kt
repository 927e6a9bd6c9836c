/*
 * Bound one-argument function value that forwards each position string to
 * StafferViewModel.onPositionChanged.
 */
package net.quamera.business.activities.staffers

import kotlin.jvm.internal.FunctionReferenceImpl
import net.quamera.business.mvvm.staffers.StafferViewModel

/**
 * Arity 1 and the String descriptor must agree with the referenced onPositionChanged declaration.
 */
internal class PositionChangedReference(target: Any?) : FunctionReferenceImpl(
    1, target, StafferViewModel::class.java, "onPositionChanged",
    "onPositionChanged(Ljava/lang/String;)V",
    0
),
    Function1<String, Any?> {
    override fun invoke(position: String) {
        (this.receiver as StafferViewModel).onPositionChanged(position)
    }
}
