/*
 * Schedule error read from JSON; every field is nullable with a null default, so absent keys stay
 * null.
 */
package net.quamera.business.lib.data.business.schedule

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ScheduleError(
    @SerializedName("title") val title: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("lines") val lines: List<String>? = null
) : Serializable
