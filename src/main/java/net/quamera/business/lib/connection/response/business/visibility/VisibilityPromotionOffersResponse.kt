/*
 * Wraps the server's list of offers. A missing "offers" key leaves the list null, so callers must
 * handle null as well as an empty list.
 */
package net.quamera.business.lib.connection.response.business.visibility

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.visibility.VisibilityPromotionOffer
import net.quamera.common.base.networking.response.BaseResponse

data class VisibilityPromotionOffersResponse(
    @SerializedName("offers") val offers: List<VisibilityPromotionOffer>? = null
) : BaseResponse()
