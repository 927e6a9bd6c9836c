/*
 * Formats the quantity-and-price text shown for an appointment add-on.
 */
package net.quamera.business.utils

import net.quamera.business.lib.data.VariantType
import net.quamera.business.lib.data.business.addons.AppointmentAddOn
import net.quamera.business.lib.data.config.Currency
import net.quamera.common.base.utils.StringUtils

object AddOnUtils {

    fun formatSubtotalPrice(addOn: AppointmentAddOn): String =
        StringUtils.format2Values(
            value1 = addOn.quantity.toString(),
            value2 = addOn.takeIf {
                // The service price is shown only when a price exists or the add-on is FREE;
                // otherwise the multiplied format gets an empty second value.
                it.price != null || addOn.priceType == VariantType.FREE
            }?.servicePrice.orEmpty(),
            format = StringUtils.Format2Values.MULTIPLY_WITH_SPACES,
        )

    /**
     * Multiplies price by quantity, so price 12 and quantity 3 give 36.0, which
     * currency.parseDouble formats; "+" is appended for STARTS_AT. A null price or a null parse
     * result falls back to servicePrice.
     */
    fun formatTotalPrice(addOn: AppointmentAddOn, currency: Currency): String =
        addOn.price?.let { price ->
            currency.parseDouble(
                value = price.toDouble() * addOn.quantity,
            )?.let { total ->
                "$total${if (addOn.priceType == VariantType.STARTS_AT) "+" else ""}"
            }
        } ?: addOn.servicePrice.orEmpty()
}
