/*
 * Open base class for payout detail responses, with the status, payout date and destination that
 * Gson maps from JSON. The fast and standard payout detail responses extend it and add their own
 * fields.
 */
package net.quamera.business.lib.connection.response.business.fastpayouts

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsPayoutDestination
import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsPayoutStatus
import net.quamera.common.base.networking.response.BaseResponse

open class BaseFastPayoutsPayoutDetailsResponse(
    @SerializedName("status")
    val status: FastPayoutsPayoutStatus? = null,
    @SerializedName("payout_date")
    val payoutDate: String? = null,
    @SerializedName("destination")
    val destination: FastPayoutsPayoutDestination? = null,
) : BaseResponse()
