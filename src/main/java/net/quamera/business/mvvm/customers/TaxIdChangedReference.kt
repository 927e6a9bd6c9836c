/*
 * Exposes CustomerAddViewModel.onTaxIdChanged as a String-taking function bound to a receiver and
 * passes each tax id on unchanged.
 */
package net.quamera.business.mvvm.customers

import kotlin.jvm.internal.FunctionReferenceImpl

internal class TaxIdChangedReference(
    receiver: Any?,
) : FunctionReferenceImpl(1, receiver, CustomerAddViewModel::class.java, "onTaxIdChanged", "onTaxIdChanged(Ljava/lang/String;)V", 0), ((String) -> Any?) {

    override fun invoke(taxId: String) {
        (this.receiver as CustomerAddViewModel).onTaxIdChanged(taxId)
    }
}
