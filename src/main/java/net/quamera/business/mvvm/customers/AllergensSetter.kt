/*
 * Stores each received string as allergens on the captured CustomerParams and replaces the
 * previous value.
 */
package net.quamera.business.mvvm.customers

import net.quamera.business.lib.data.business.customers.CustomerParams

internal class AllergensSetter(private val params: CustomerParams) : (String) -> Unit {
    override fun invoke(value: String) {
        params.allergens = value
    }
}
