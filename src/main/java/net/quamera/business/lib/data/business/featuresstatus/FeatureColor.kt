package net.quamera.business.lib.data.business.featuresstatus

import com.google.gson.annotations.SerializedName

/**
 * The colour a feature's status shows in: gray when unused, green or orange while active.
 */
enum class FeatureColor {
    @SerializedName("gray")
    GRAY,
    @SerializedName("green")
    GREEN,
    @SerializedName("orange")
    ORANGE,
    @SerializedName("red")
    RED,
}
