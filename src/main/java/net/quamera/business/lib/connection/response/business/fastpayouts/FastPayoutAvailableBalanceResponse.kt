/*
 * Gson maps the instant balance and payout due date from JSON. Each stays null when its key is
 * missing, so callers must handle that case.
 */
package net.quamera.business.lib.connection.response.business.fastpayouts

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class FastPayoutAvailableBalanceResponse(
    @SerializedName("instant_available")
    val instantAvailable: Double? = null,
    @SerializedName("stripe_payout_due_date")
    val stripePayoutDueDate: String? = null,
) : BaseResponse()
