/*
 * Replaces cellPhone on the captured CustomerParams with each string it receives.
 */
package net.quamera.business.mvvm.customers

import net.quamera.business.lib.data.business.customers.CustomerParams

internal class CellPhoneSetter(private val params: CustomerParams) : (String) -> Unit {
    override fun invoke(value: String) {
        params.cellPhone = value
    }
}
