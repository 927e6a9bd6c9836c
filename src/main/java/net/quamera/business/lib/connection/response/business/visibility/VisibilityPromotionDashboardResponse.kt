/*
 * Maps the dashboard JSON into a BaseResponse subtype that holds the current plan and the list of
 * support links. Gson fills each field by its serialized key, and a missing key leaves the field
 * null.
 */
package net.quamera.business.lib.connection.response.business.visibility

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.visibility.VisibilityPromotionCurrentPlan
import net.quamera.business.lib.data.business.visibility.VisibilityPromotionSupportLink
import net.quamera.common.base.networking.response.BaseResponse

data class VisibilityPromotionDashboardResponse(
    @SerializedName("current_plan") val currentPlan: VisibilityPromotionCurrentPlan? = null,
    @SerializedName("support_links") val supportLinks: List<VisibilityPromotionSupportLink>? = null,
) : BaseResponse()
