/*
 * Holds a list of businesses and a separate count. businessesCount is read as sent, not derived
 * from the list size, and defaults to 0.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.Business
import net.quamera.common.base.networking.response.BaseResponse

class BusinessesResponse(
        @SerializedName("businesses") val businesses: List<Business>? = null,
        @SerializedName("businesses_count") val businessesCount: Int = 0
) : BaseResponse()
