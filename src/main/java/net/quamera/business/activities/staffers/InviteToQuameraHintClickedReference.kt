/*
 * No-argument function value that calls onInviteToQuameraHintClicked on the StafferViewModel
 * supplied as the constructor target.
 */
package net.quamera.business.activities.staffers

import kotlin.jvm.internal.FunctionReferenceImpl
import net.quamera.business.mvvm.staffers.StafferViewModel

internal class InviteToQuameraHintClickedReference(target: Any?) : FunctionReferenceImpl(
    0, target, StafferViewModel::class.java,
    "onInviteToQuameraHintClicked",
    "onInviteToQuameraHintClicked()V",
    0
),
    Function0<Any?> {
    /**
     * The cast happens on each call, so a mismatched target throws ClassCastException only here.
     */
    override fun invoke() {
        (this.receiver as StafferViewModel).onInviteToQuameraHintClicked()
    }
}
