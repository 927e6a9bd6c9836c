/*
 * Person attached to a waitlist entry, parsed by Gson from snake_case keys. The id defaults to 0,
 * and each name, contact or photo field stays null when absent.
 */
package net.quamera.business.lib.data.business.calendar

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CalendarWaitlistUser(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("cell_phone") val cellPhone: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("photo_url") val photoUrl: String? = null
) : Serializable
