/*
 * Replaces businessSecretNote on the captured CustomerParams with each string it receives; every
 * holder of that same object sees the change.
 */
package net.quamera.business.mvvm.customers

import net.quamera.business.lib.data.business.customers.CustomerParams

internal class BusinessSecretNoteSetter(
    private val params: CustomerParams,
) : (String) -> Unit {

    override fun invoke(value: String) {
        params.businessSecretNote = value
    }
}
