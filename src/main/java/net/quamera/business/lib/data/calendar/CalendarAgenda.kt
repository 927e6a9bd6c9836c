/*
 * Carries agenda summary totals that Gson maps from the snake_case JSON keys, and is Serializable
 * so it can be passed whole.
 */
package net.quamera.business.lib.data.calendar

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CalendarAgenda(
    @SerializedName("total_amount") val totalAmount: String? = null,
    @SerializedName("appointments") val appointments: Int = 0,
    @SerializedName("new_customers") val newCustomers: Int = 0
) : Serializable
