/*
 * Holds the total overdue amount, defaulting to 0.0, and an optional SubscriptionOverdueDetails
 * object read from "subscription_overdue_details".
 */
package net.quamera.business.lib.connection.response.business.billing

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class BillingTotalOverdueDetailsResponse(
    @SerializedName("total_overdue_amount")
    val totalOverdueAmount: Double = 0.0,
    @SerializedName("subscription_overdue_details")
    val subscriptionOverdueDetails: SubscriptionOverdueDetails? = null
) : BaseResponse()
