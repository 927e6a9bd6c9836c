/*
 * Request body that copies shifts of the listed resources from copyDate onto each of pasteDates;
 * resourceIds is the only mutable field.
 */
package net.quamera.business.lib.data.business.schedule

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CopyShiftParams(
    @SerializedName("resource_ids") var resourceIds : ArrayList<Int> = ArrayList(),
    @SerializedName("copy_date") val copyDate : String,
    @SerializedName("paste_dates") val pasteDates : ArrayList<String>,
    @SerializedName("is_week") val isWeek: Boolean = false,
    @SerializedName("force") val force: Boolean? = false,
) : Serializable
