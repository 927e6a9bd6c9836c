/*
 * Holds a FeatureStatus read from the JSON key "status" on top of BaseResponse, null when absent.
 */
package net.quamera.business.lib.connection.response.business.boost

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.featuresstatus.FeatureStatus
import net.quamera.common.base.networking.response.BaseResponse

class BoostEnableResponse(
        @SerializedName("status") val status: FeatureStatus? = null
) : BaseResponse()
