/*
 * Carries offline billing invoices and a separate count from a server reply, mapped by Gson from
 * the "invoices" and "count" keys.
 */
package net.quamera.business.lib.connection.response.business.billing

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.billing.SubscriptionOfflineBillingInvoice
import net.quamera.common.base.networking.response.BaseResponse

/**
 * Nothing here ties count to the size of invoices, and invoices may be null while count is zero.
 */
class SubscriptionOfflineBillingHistoryResponse(
        @SerializedName("invoices") val invoices: List<SubscriptionOfflineBillingInvoice>? = null,
        @SerializedName("count") val count: Int = 0
) : BaseResponse()
