/*
 * Carries a calendar waitlist reply; Gson maps the JSON "results" array into a list that stays
 * null when absent.
 */
package net.quamera.business.lib.connection.response.business.calendar

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.calendar.CalendarWaitlistResult
import net.quamera.common.base.networking.response.BaseResponse

data class CalendarWaitlistResponse(

    @SerializedName("results")
    val results: List<CalendarWaitlistResult>? = null

) : BaseResponse()
