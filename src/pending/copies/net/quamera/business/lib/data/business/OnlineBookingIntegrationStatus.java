/*
 * Integration states read from the JSON "status" string through each constant's serialized name.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public enum OnlineBookingIntegrationStatus {

    @SerializedName("active")
    ACTIVE,
    @SerializedName("disabled")
    DISABLED,
    @SerializedName("warning")
    WARNING
}
