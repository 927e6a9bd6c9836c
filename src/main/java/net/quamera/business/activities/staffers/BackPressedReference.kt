/*
 * No-argument function value bound to a StafferActivity, not to the view model, that forwards each
 * call to its backPressed method.
 */
package net.quamera.business.activities.staffers

import kotlin.jvm.internal.FunctionReferenceImpl

internal class BackPressedReference(target: Any?) : FunctionReferenceImpl(
    0, target, StafferActivity::class.java,
    "backPressed",
    "backPressed()V",
    0
),
    Function0<Any?> {
    override fun invoke() {
        (this.receiver as StafferActivity).backPressed()
    }
}
