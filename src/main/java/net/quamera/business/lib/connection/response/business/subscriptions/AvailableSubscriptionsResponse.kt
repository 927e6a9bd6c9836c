/*
 * Holds a parsed reply listing subscription models under "subscriptions"; as a data class, its
 * equality compares only that non-null list.
 */
package net.quamera.business.lib.connection.response.business.subscriptions

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.SubscriptionModel
import net.quamera.common.base.networking.response.BaseResponse

data class AvailableSubscriptionsResponse(
    @SerializedName("subscriptions")
    val subscriptions: List<SubscriptionModel>
) : BaseResponse()
