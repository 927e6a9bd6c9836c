/*
 * Exposes CustomerAddViewModel.onInternalNoteChanged as a one-argument String function bound to a
 * receiver; each call passes the note on unchanged.
 */
package net.quamera.business.mvvm.customers

import kotlin.jvm.internal.FunctionReferenceImpl

internal class InternalNoteChangedReference(
    receiver: Any?,
) : FunctionReferenceImpl(1, receiver, CustomerAddViewModel::class.java, "onInternalNoteChanged", "onInternalNoteChanged(Ljava/lang/String;)V", 0), ((String) -> Any?) {

    override fun invoke(internalNote: String) {
        (this.receiver as CustomerAddViewModel).onInternalNoteChanged(internalNote)
    }
}
