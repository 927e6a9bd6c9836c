/*
 * Holds the invoice download URL from a server reply, read by Gson from the "invoice" key.
 */
package net.quamera.business.lib.connection.response.business.billing

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class SubscriptionOfflineBillingHistoryDownloadLinkResponse(
    @SerializedName("invoice") val invoiceDownloadUrl: String? = null
) : BaseResponse()
