/*
 * Carries one partner; Gson writes it under the key partner using the enum's serialized name.
 */
package net.quamera.business.lib.data.business.onlinebooking

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OnlineBookingIntegrationPartnerParams(
    @SerializedName("partner")
    private val partner: OnlineBookingIntegrationPartner
) : Serializable
