/*
 * Reads the online_booking_integrations array into a list of OnlineBookingIntegration. An absent
 * key leaves null rather than an empty list, so callers must handle both cases.
 */
package net.quamera.business.lib.connection.response.business.onlinebooking

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.onlinebooking.OnlineBookingIntegration
import net.quamera.common.base.networking.response.BaseResponse

class OnlineBookingIntegrationsResponse(
    @SerializedName("online_booking_integrations") val onlineBookingIntegrations: List<OnlineBookingIntegration>? = null
) : BaseResponse()
