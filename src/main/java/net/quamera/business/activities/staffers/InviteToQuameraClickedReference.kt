/*
 * One-argument function value that forwards a checked state to the bound StafferViewModel's
 * onInviteToQuameraClicked.
 */
package net.quamera.business.activities.staffers

import kotlin.jvm.internal.FunctionReferenceImpl
import net.quamera.business.mvvm.staffers.StafferViewModel

internal class InviteToQuameraClickedReference(target: Any?) : FunctionReferenceImpl(
    1, target, StafferViewModel::class.java,
    "onInviteToQuameraClicked",
    "onInviteToQuameraClicked(Z)V",
    0
),
    Function1<Boolean, Any?> {
    /**
     * The boolean passes through unchanged, whether true or false.
     */
    override fun invoke(checked: Boolean) {
        (this.receiver as StafferViewModel).onInviteToQuameraClicked(checked)
    }
}
