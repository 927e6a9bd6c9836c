/*
 * Serializable Gson payload pairing a boost appointment id with a poll choice id; both are private
 * and default to 0.
 */
package net.quamera.business.lib.data.business.boost

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BoostClaim(
    @SerializedName("boost_appointment_id") private val boostAppointmentId: Int = 0,
    @SerializedName("poll_choice_id") private val choiceId: Int = 0
) : Serializable
