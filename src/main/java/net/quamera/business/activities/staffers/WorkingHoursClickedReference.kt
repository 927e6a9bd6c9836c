/*
 * No-argument function value that forwards each call to the bound StafferViewModel's
 * onWorkingHoursClicked.
 */
package net.quamera.business.activities.staffers

import kotlin.jvm.internal.FunctionReferenceImpl
import net.quamera.business.mvvm.staffers.StafferViewModel

internal class WorkingHoursClickedReference(target: Any?) : FunctionReferenceImpl(
    0, target, StafferViewModel::class.java, "onWorkingHoursClicked",
    "onWorkingHoursClicked()V",
    0
),
    Function0<Any?> {
    /**
     * The name and signature above serve reflection and equality; this body makes the actual call.
     */
    override fun invoke() {
        (this.receiver as StafferViewModel).onWorkingHoursClicked()
    }
}
