/*
 * Pairs an offer id with its consents as one Serializable value. The offerId is 0 and consents is
 * null unless they are set.
 */
package net.quamera.business.lib.data.business.visibility

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VisibilityPromotionOfferParams(
    @SerializedName("offer_id") val offerId: Int = 0,
    @SerializedName("consents") val consents: VisibilityPromotionConsents? = null
) : Serializable
