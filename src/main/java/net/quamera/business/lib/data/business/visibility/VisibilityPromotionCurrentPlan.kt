/*
 * Describes the active promotion plan as FeatureData: a title, a ready-made time-left text and a
 * time-left percentage. Each of these is null when its key is absent.
 */
package net.quamera.business.lib.data.business.visibility

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.featuresstatus.FeatureData

open class VisibilityPromotionCurrentPlan(
    @SerializedName("promotion_title") val promotionTitle: String? = null,
    @SerializedName("time_left_string") val timeLeftString: String? = null,
    @SerializedName("time_left_percentage") val timeLeftPercentage: Int? = null,
) : FeatureData()
