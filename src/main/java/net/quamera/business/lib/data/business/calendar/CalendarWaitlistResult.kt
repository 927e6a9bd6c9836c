/*
 * One waitlist entry parsed by Gson. The id defaults to 0, user may be null, and date stays an
 * unparsed string.
 */
package net.quamera.business.lib.data.business.calendar

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CalendarWaitlistResult(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("user") val user: CalendarWaitlistUser? = null,
    @SerializedName("date") val date: String? = null
) : Serializable
