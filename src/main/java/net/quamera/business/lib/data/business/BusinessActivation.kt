package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.data.business.appointment.BusinessBookingMode

/**
 * BusinessActivation Model
 *
 * Encapsulates the activation data of a business.
 *
 */
data class BusinessActivation(@SerializedName("booking_mode") private val bookingMode: BusinessBookingMode? = null,
                              @SerializedName("visible_delay") private val visibleDelay: Int = 0,
                              @SerializedName("app_instance_id") private val appInstanceId: String? = null,
                              @SerializedName("hidden_in_search") private val hiddenInSearch: Boolean = false) : Serializable
