/*
 * No-argument function value that forwards each call to the bound StafferViewModel's
 * onSaveClicked.
 */
package net.quamera.business.activities.staffers

import kotlin.jvm.internal.FunctionReferenceImpl
import net.quamera.business.mvvm.staffers.StafferViewModel

internal class SaveClickedReference(target: Any?) : FunctionReferenceImpl(
    0, target, StafferViewModel::class.java, "onSaveClicked",
    "onSaveClicked()V",
    0
),
    Function0<Any?> {
    /**
     * Repeated invocations each produce a separate call to the handler.
     */
    override fun invoke() {
        (this.receiver as StafferViewModel).onSaveClicked()
    }
}
