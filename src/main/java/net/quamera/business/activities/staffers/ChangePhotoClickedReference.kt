/*
 * No-argument function value that forwards each call to the bound StafferViewModel's
 * onChangePhotoClicked.
 */
package net.quamera.business.activities.staffers

import kotlin.jvm.internal.FunctionReferenceImpl
import net.quamera.business.mvvm.staffers.StafferViewModel

internal class ChangePhotoClickedReference(target: Any?) : FunctionReferenceImpl(
    0, target, StafferViewModel::class.java,
    "onChangePhotoClicked",
    "onChangePhotoClicked()V",
    0
),
    Function0<Any?> {
    /**
     * The stored receiver is the constructor target, cast on every call before the forward.
     */
    override fun invoke() {
        (this.receiver as StafferViewModel).onChangePhotoClicked()
    }
}
