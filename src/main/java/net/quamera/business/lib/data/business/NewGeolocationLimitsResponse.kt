/*
 * Response telling whether the location is inside the soft limit and inside the country. Both
 * flags default to false.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

class NewGeolocationLimitsResponse(
    @SerializedName("in_soft_limit")
    val inSoftLimit: Boolean = false,

    @SerializedName("in_country")
    val inCountry: Boolean = false
) : BaseResponse()
