/*
 * Flyer types mapped from lowercase JSON strings; Gson turns an unknown string into null.
 */
package net.quamera.business.lib.data.business.digitalflyers

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class DigitalFlyerType: Serializable {
    @SerializedName("reviews")
    REVIEWS,
    @SerializedName("portfolio")
    PORTFOLIO,
    @SerializedName("quamera_awards")
    QUAMERA_AWARDS
}
