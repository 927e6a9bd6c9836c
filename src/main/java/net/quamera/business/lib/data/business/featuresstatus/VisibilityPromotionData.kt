/*
 * Visibility promotion feature data, which adds the remaining time as text that is null when
 * absent.
 */
package net.quamera.business.lib.data.business.featuresstatus

import com.google.gson.annotations.SerializedName

open class VisibilityPromotionData(
    @SerializedName("remaining_time") val remainingTime: String? = null,
) : FeatureData()
