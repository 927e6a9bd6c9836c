/*
 * No-argument function value that triggers the bound StafferViewModel's onDescriptionHintClicked
 * handler.
 */
package net.quamera.business.activities.staffers

import kotlin.jvm.internal.FunctionReferenceImpl
import net.quamera.business.mvvm.staffers.StafferViewModel

internal class DescriptionHintClickedReference(target: Any?) : FunctionReferenceImpl(
    0, target, StafferViewModel::class.java,
    "onDescriptionHintClicked",
    "onDescriptionHintClicked()V",
    0
),
    Function0<Any?> {
    /**
     * Each invocation forwards exactly one call; nothing is debounced or cached here.
     */
    override fun invoke() {
        (this.receiver as StafferViewModel).onDescriptionHintClicked()
    }
}
