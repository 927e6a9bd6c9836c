/*
 * Gson maps a reminder payload's "days", "hours" and "transaction_count" keys to nullable counts,
 * and inherits the shared BaseResponse fields.
 */
package net.quamera.business.lib.connection.response.business.splashdetails

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class TtpReminderSplashResponse(
    @SerializedName("days")
    val days: Int? = null,

    @SerializedName("hours")
    val hours: Int? = null,

    @SerializedName("transaction_count")
    val transactionCount: Int? = null,
) : BaseResponse()
