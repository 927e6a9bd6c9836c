/*
 * Exposes CustomerAddViewModel.onEmailChanged as a String-taking function bound to a receiver and
 * passes each email on unchanged.
 */
package net.quamera.business.mvvm.customers

import kotlin.jvm.internal.FunctionReferenceImpl

internal class EmailChangedReference(
    receiver: Any?,
) : FunctionReferenceImpl(1, receiver, CustomerAddViewModel::class.java, "onEmailChanged", "onEmailChanged(Ljava/lang/String;)V", 0), ((String) -> Any?) {

    override fun invoke(email: String) {
        (this.receiver as CustomerAddViewModel).onEmailChanged(email)
    }
}
