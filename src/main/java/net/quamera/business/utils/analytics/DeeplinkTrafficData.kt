/*
 * Gson-serializable holder for traffic source and channel, read from the snake_case JSON keys.
 */
package net.quamera.business.utils.analytics

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeeplinkTrafficData(
        @SerializedName("traffic_source") val trafficSource: String? = null,
        @SerializedName("traffic_channel") val trafficChannel: String? = null) : Serializable
