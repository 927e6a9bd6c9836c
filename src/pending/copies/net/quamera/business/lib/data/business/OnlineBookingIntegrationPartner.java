/*
 * Partners an integration can refer to, mapped to and from the JSON partner strings.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public enum OnlineBookingIntegrationPartner {

    @SerializedName("facebook")
    FACEBOOK,
    @SerializedName("reserve_with_google")
    GOOGLE
}
