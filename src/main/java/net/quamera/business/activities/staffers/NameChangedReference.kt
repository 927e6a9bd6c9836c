/*
 * Bound one-argument function value that forwards each name string to
 * StafferViewModel.onNameChanged.
 */
package net.quamera.business.activities.staffers

import kotlin.jvm.internal.FunctionReferenceImpl
import net.quamera.business.mvvm.staffers.StafferViewModel

/**
 * Instances bound to the same view model compare equal, because reference equality checks the
 * name, the signature and the bound receiver.
 */
internal class NameChangedReference(target: Any?) : FunctionReferenceImpl(
    1, target, StafferViewModel::class.java, "onNameChanged",
    "onNameChanged(Ljava/lang/String;)V",
    0
),
    Function1<String, Any?> {
    override fun invoke(name: String) {
        (this.receiver as StafferViewModel).onNameChanged(name)
    }
}
