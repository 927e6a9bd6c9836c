/*
 * Describes one service variant's peak window and rate as Gson reads it; hour_from, hour_till and
 * elevation_rate stay raw strings, with no parsing or range check here.
 */
package net.quamera.business.lib.data.business.premiumservices

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PeakHoursVariant (

    @SerializedName("service_variant_id")
    val serviceVariantId: Int,

    @SerializedName("hour_from")
    val hourFrom: String?,

    @SerializedName("hour_till")
    val hourTill: String?,

    @SerializedName("elevation_rate")
    val elevationRate: String?

) : Serializable
