/*
 * Response naming which card-reader splash screen applies; splash stays null when the server omits
 * the field.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.data.business.BCRSplashStatus

class BCRSplashScreenResponse(
        @SerializedName("splash")
        val splash: BCRSplashStatus? = null)
    : BaseResponse()
