/*
 * Builds the display strings for an offer summary from a VisibilityPromotionOffer. The companion's
 * create passes the offer's name, net price, gross price and tax into safeLet, and its lambda
 * assembles the params.
 */
package net.quamera.business.views.compose.visibility

import net.quamera.business.lib.data.business.visibility.VisibilityPromotionOffer
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.R
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.safeLet

data class OfferSummaryParams(
    val name: String,
    val priceNet: String,
    val priceGross: String,
    val tax: String
) {

    companion object {
        /**
         * Only the name is reformatted, through formatSafe with the offer-name template from
         * resourcesResolver. Net price, gross price and tax are copied unchanged, so OfferSummary
         * shows them exactly as the offer supplies them. The return type is whatever safeLet
         * yields for this lambda.
         */
        fun create(
            offer: VisibilityPromotionOffer,
            resourcesResolver: ResourcesResolver
        ) = safeLet(
            offer.name,
            offer.priceNet,
            offer.priceGross,
            offer.tax
        ) { name, priceNet, priceGross, tax ->
            OfferSummaryParams(
                name = StringUtils.formatSafe(
                    resourcesResolver.getString(R.string.visibility_promotion_offer_name_template),
                    name
                ),
                priceNet = priceNet,
                priceGross = priceGross,
                tax = tax
            )
        }
    }
}
