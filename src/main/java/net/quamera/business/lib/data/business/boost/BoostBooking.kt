/*
 * Gson-mapped booking data nested inside BoostClient; bookedFrom stays a raw string until
 * BoostClient converts it to a Date through DateFormatUtils.
 */
package net.quamera.business.lib.data.business.boost

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BoostBooking(
    @SerializedName("booked_from")
    var bookedFrom: String? = null,
    @SerializedName("customer")
    var customer: BoostCustomer? = null,
    @SerializedName("appointment_uid")
    val appointmentUid: Int = 0
) : Serializable
