/*
 * Carries the task id returned for a purchase, and stays null when the response has no "task_id".
 */
package net.quamera.business.lib.connection.response.business.visibility

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

data class VisibilityPromotionPurchaseResponse(
    @SerializedName("task_id") val taskId: String? = null
) : BaseResponse()
