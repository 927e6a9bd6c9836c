/*
 * Carries a buyer's offline invoicing details from a server reply, each mapped by Gson from its
 * snake_case key.
 */
package net.quamera.business.lib.connection.response.business.billing

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.billing.SubscriptionBuyerInvoiceType
import net.quamera.business.lib.data.business.billing.SubscriptionOfflineBuyerInvoiceAddress
import net.quamera.common.base.networking.response.BaseResponse

/**
 * Every field is nullable with a null default, so callers must check each; nothing here links the
 * names given to the invoice type.
 */
class SubscriptionOfflineBuyerResponse(
        @SerializedName("invoice_type") val invoiceType: SubscriptionBuyerInvoiceType? = null,
        @SerializedName("tax_id") val taxID: String? = null,
        @SerializedName("entity_name") val entityName: String? = null,
        @SerializedName("invoice_address") val invoiceAddress: SubscriptionOfflineBuyerInvoiceAddress? = null,
        @SerializedName("invoice_email") val invoiceEmail: String? = null,
        @SerializedName("first_name") val firstName: String? = null,
        @SerializedName("last_name") val lastName: String? = null
) : BaseResponse()
