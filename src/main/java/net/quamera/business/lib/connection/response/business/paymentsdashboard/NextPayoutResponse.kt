/*
 * Serializable reply with the next payout amount and the pending balance for a business.
 */
package net.quamera.business.lib.connection.response.business.paymentsdashboard

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import java.io.Serializable

/**
 * Both amounts default to 0.0, so a missing key reads the same as zero.
 */
class NextPayoutResponse(
    @SerializedName("next_payout") val nextPayout: Double = 0.0,
    @SerializedName("pending_balance") val pendingBalance: Double = 0.0,
) : BaseResponse(), Serializable
