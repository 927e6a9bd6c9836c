package net.quamera.business.lib.data.cust

import com.google.gson.annotations.SerializedName

/**
 * The unit of a traveling distance; shown through the distanceunit_* string resources.
 */
enum class DistanceUnit {
    @SerializedName("km")
    KM,
    @SerializedName("mi")
    MI,
}
