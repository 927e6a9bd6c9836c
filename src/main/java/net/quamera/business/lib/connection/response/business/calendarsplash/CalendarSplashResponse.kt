/*
 * Wraps a calendar splash reply: Gson fills the splash from "splash" and its
 * CalendarSplashAdditionalData from "additional_data", each left null when its key is missing.
 */
package net.quamera.business.lib.connection.response.business.calendarsplash

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.calendarsplash.CalendarSplash
import net.quamera.common.base.networking.response.BaseResponse

data class CalendarSplashResponse(

    @SerializedName("splash")
    val calendarSplash: CalendarSplash? = null,

    @SerializedName("additional_data")
    val additionalData: CalendarSplashAdditionalData? = null

) : BaseResponse()
