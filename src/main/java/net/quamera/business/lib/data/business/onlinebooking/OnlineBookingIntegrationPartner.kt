/*
 * Lists the booking partners and maps the JSON strings facebook and reserve_with_google to
 * constants.
 */
package net.quamera.business.lib.data.business.onlinebooking

import com.google.gson.annotations.SerializedName

enum class OnlineBookingIntegrationPartner {
    @SerializedName("facebook")
    FACEBOOK,
    @SerializedName("reserve_with_google")
    GOOGLE,
}
