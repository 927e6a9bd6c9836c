/*
 * Bound one-argument function value that passes each email string, as received, to
 * StafferViewModel.onEmailChanged.
 */
package net.quamera.business.activities.staffers

import kotlin.jvm.internal.FunctionReferenceImpl
import net.quamera.business.mvvm.staffers.StafferViewModel

internal class EmailChangedReference(target: Any?) : FunctionReferenceImpl(
    1, target, StafferViewModel::class.java,
    "onEmailChanged",
    "onEmailChanged(Ljava/lang/String;)V",
    0
),
    Function1<String, Any?> {
    /**
     * No trimming or validation happens before the forward.
     */
    override fun invoke(email: String) {
        (this.receiver as StafferViewModel).onEmailChanged(email)
    }
}
