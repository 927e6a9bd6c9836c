/*
 * A single nullable flag from the JSON key "suspension_pending", null when absent and distinct
 * from false.
 */
package net.quamera.business.lib.connection.response.business.boost

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class BoostSuspendResponse(
        @SerializedName("suspension_pending") val suspensionPending: Boolean? = null
) : BaseResponse()
