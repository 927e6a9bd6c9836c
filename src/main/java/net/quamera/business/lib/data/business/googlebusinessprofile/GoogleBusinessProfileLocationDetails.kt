/*
 * Holds a location's title, address and category, each read from the matching JSON key through
 * Gson and left null when no value is given.
 */
package net.quamera.business.lib.data.business.googlebusinessprofile

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GoogleBusinessProfileLocationDetails(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("address")
    val address: String? = null,

    @SerializedName("category")
    val category: String? = null,
): Serializable
