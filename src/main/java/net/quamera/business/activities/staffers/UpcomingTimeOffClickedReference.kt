/*
 * No-argument function value that calls onUpcomingTimeOffClicked on the StafferViewModel given as
 * the target.
 */
package net.quamera.business.activities.staffers

import kotlin.jvm.internal.FunctionReferenceImpl
import net.quamera.business.mvvm.staffers.StafferViewModel

internal class UpcomingTimeOffClickedReference(target: Any?) : FunctionReferenceImpl(
    0, target, StafferViewModel::class.java,
    "onUpcomingTimeOffClicked",
    "onUpcomingTimeOffClicked()V",
    0
),
    Function0<Any?> {
    /**
     * The call goes directly through the receiver, not through reflection on the name string.
     */
    override fun invoke() {
        (this.receiver as StafferViewModel).onUpcomingTimeOffClicked()
    }
}
