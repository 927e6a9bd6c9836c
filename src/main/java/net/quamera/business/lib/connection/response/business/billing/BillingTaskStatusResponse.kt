/*
 * Models the reply to a billing task status poll.
 */
package net.quamera.business.lib.connection.response.business.billing

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.billing.BillingTaskStatus
import net.quamera.common.base.networking.response.BaseResponse

/**
 * status stays null when the reply lacks the field, so callers must handle a missing status.
 */
data class BillingTaskStatusResponse(
        @SerializedName("status") val status: BillingTaskStatus? = null
) : BaseResponse()
