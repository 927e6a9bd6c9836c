/*
 * Gson model for the calendar banner reply: the JSON banner field maps to a CalendarBannerType,
 * null when absent, alongside BaseResponse's fields.
 */
package net.quamera.business.lib.connection.response.business.calendarbanner

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.data.business.calendarbanner.CalendarBannerType

class CalendarBannerResponse(
    @SerializedName("banner")
    val bannerType: CalendarBannerType? = null
) : BaseResponse()
