/*
 * Exposes CustomerAddViewModel.onPhoneChanged as a String-taking function bound to a receiver and
 * passes each phone value on unchanged.
 */
package net.quamera.business.mvvm.customers

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PhoneChangedReference(
    receiver: Any?,
) : FunctionReferenceImpl(1, receiver, CustomerAddViewModel::class.java, "onPhoneChanged", "onPhoneChanged(Ljava/lang/String;)V", 0), ((String) -> Any?) {

    override fun invoke(phone: String) {
        (this.receiver as CustomerAddViewModel).onPhoneChanged(phone)
    }
}
