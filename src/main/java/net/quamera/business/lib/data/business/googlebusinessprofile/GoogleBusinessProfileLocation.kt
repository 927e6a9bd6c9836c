/*
 * Holds one business location as Gson maps it, with its id, title and address text, each null when
 * missing from the JSON.
 */
package net.quamera.business.lib.data.business.googlebusinessprofile

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GoogleBusinessProfileLocation(
    @SerializedName("location_id")
    val locationId: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("address")
    val address: String? = null,
) : Serializable
