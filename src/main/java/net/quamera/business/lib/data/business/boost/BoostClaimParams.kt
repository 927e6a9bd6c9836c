/*
 * Serializable claim parameters: the appointment id and chosen poll option are required, while the
 * poll text may be omitted.
 */
package net.quamera.business.lib.data.business.boost

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The fields are private, so callers can build and serialize this object but cannot read values
 * back through properties.
 */
data class BoostClaimParams(
    @SerializedName("boost_appointment_id")
    private val boostAppointmentId: Int,
    @SerializedName("poll_choice_id")
    private val choiceId: Int,
    @SerializedName("poll_text")
    private val pollText: String? = null,
): Serializable
