/*
 * Lists the external sources an appointment can come from; Gson maps each constant to and from its
 * lowercase wire string.
 */
package net.quamera.business.lib.data.business.appointment

import com.google.gson.annotations.SerializedName

enum class AppointmentExternalSource {
    @SerializedName("google")
    GOOGLE,
    @SerializedName("groupon")
    GROUPON,
    @SerializedName("instagram")
    INSTAGRAM,
    @SerializedName("instagram_staffer")
    INSTAGRAM_STAFFER,
    @SerializedName("facebook")
    FACEBOOK
}
