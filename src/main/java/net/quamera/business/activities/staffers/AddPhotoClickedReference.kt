/*
 * Bound no-argument function value that forwards each call to StafferViewModel.onAddPhotoClicked.
 */
package net.quamera.business.activities.staffers

import kotlin.jvm.internal.FunctionReferenceImpl
import net.quamera.business.mvvm.staffers.StafferViewModel

internal class AddPhotoClickedReference(target: Any?) : FunctionReferenceImpl(
    0, target, StafferViewModel::class.java, "onAddPhotoClicked",
    "onAddPhotoClicked()V",
    0
),
    Function0<Any?> {
    /**
     * The constructor target is cast here on every call, so a target that is not a view model
     * fails only when invoked.
     */
    override fun invoke() {
        (this.receiver as StafferViewModel).onAddPhotoClicked()
    }
}
