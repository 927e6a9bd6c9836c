/*
 * Function value bound to a StafferViewModel that calls onDeleteClicked with no arguments each
 * time it is invoked.
 */
package net.quamera.business.activities.staffers

import kotlin.jvm.internal.FunctionReferenceImpl
import net.quamera.business.mvvm.staffers.StafferViewModel

internal class DeleteClickedReference(target: Any?) : FunctionReferenceImpl(
    0, target, StafferViewModel::class.java, "onDeleteClicked",
    "onDeleteClicked()V",
    0
),
    Function0<Any?> {
    /**
     * The handler's result is not returned; callers get Unit.
     */
    override fun invoke() {
        (this.receiver as StafferViewModel).onDeleteClicked()
    }
}
