/*
 * Holds one tax-rate line of a receipt: the rate, its code, and net, gross and tax amounts, each
 * an optional Double.
 */
package net.quamera.business.lib.data.business.frenchcertification

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FiscalReceiptTaxRate(
    @SerializedName("tax_rate") val taxRate: Double? = null,
    @SerializedName("tax_code") val taxCode: String? = null,
    @SerializedName("net_total") val netTotal: Double? = null,
    @SerializedName("gross_total") val grossTotal: Double? = null,
    @SerializedName("tax_amount") val taxAmount: Double? = null
) : Serializable
