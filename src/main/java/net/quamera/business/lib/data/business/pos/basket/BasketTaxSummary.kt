/*
 * Carries one tax-rate line of a basket summary as raw integers read from JSON. Every field is
 * nullable, so a missing key leaves null rather than zero.
 */
package net.quamera.business.lib.data.business.pos.basket

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BasketTaxSummary(
    @SerializedName("tax_rate")
    val taxRate: Int? = null,
    @SerializedName("total_tax_amount")
    val totalTaxAmount: Int? = null,
    @SerializedName("total_net_value")
    val totalNetValue: Int? = null,
    @SerializedName("total_gross_value")
    val totalGrossValue: Int? = null,
) : Serializable
