/*
 * Time-off reason option read from JSON; name is the only var, so it can change after creation,
 * and equality covers all five fields.
 */
package net.quamera.business.lib.data.business.schedule

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TimeOffReason(
    @SerializedName("reason_code") val reasonCode: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("approved") val approved: Boolean = false,
    @SerializedName("all_day") val allDay: Boolean = false,
    @SerializedName("not_all_day") val notAllDay: Boolean = false
) : Serializable
