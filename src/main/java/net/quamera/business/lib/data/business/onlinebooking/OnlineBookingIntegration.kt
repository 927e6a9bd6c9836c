/*
 * Holds one online booking integration parsed from JSON by Gson, with a partner, a status, a
 * status text and whether it can be activated; absent fields keep their null or false defaults.
 */
package net.quamera.business.lib.data.business.onlinebooking

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

class OnlineBookingIntegration(
    @SerializedName("partner")
    val partner: OnlineBookingIntegrationPartner? = null,
    @SerializedName("status")
    val status: OnlineBookingIntegrationStatus? = null,
    @SerializedName("status_description")
    val statusDescription: String? = null,
    @SerializedName("can_be_activated")
    val canBeActivated: Boolean = false
) : BaseResponse() {
    /**
     * WARNING counts as active just like ACTIVE, while DISABLED or a null status gives false.
     */
    fun isActive() = status == OnlineBookingIntegrationStatus.ACTIVE || status == OnlineBookingIntegrationStatus.WARNING
}
