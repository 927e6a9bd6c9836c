/*
 * Groups buyer details for a subscription: a nested invoice address plus invoice email and name,
 * all nullable.
 */
package net.quamera.business.lib.data.business.billing

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SubscriptionBuyerParams(
    @SerializedName("invoice_address")
    val invoiceAddress: SubscriptionOfflineBuyerInvoiceAddress? = null,
    @SerializedName("invoice_email")
    val invoiceEmail: String? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null
) : Serializable
