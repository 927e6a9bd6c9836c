/*
 * Lists the states an integration reports; ACTIVE and WARNING both count as active in
 * OnlineBookingIntegration.
 */
package net.quamera.business.lib.data.business.onlinebooking

import com.google.gson.annotations.SerializedName

enum class OnlineBookingIntegrationStatus {
    @SerializedName("active")
    ACTIVE,
    @SerializedName("disabled")
    DISABLED,
    @SerializedName("warning")
    WARNING,
}
