/*
 * Carries a calendar banner redirect reply holding one optional consent code, read from
 * "consent_code".
 */
package net.quamera.business.lib.connection.response.business.calendarbanner

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class CalendarBannerRedirectResponse(

    @SerializedName("consent_code")
    val consentCode: String? = null

) : BaseResponse()
