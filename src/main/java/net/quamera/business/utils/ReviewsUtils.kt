package net.quamera.business.utils

import net.quamera.business.R
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.base.utils.StringUtils

object ReviewsUtils {

    /**
     * Returns number of reviews sentence if number is > 0. Otherwise returns null.
     */
    fun getReviewsCountText(
        reviewsCount: Int?,
        resourcesResolver: ResourcesResolver,
    ): String? {
        // A null, zero or negative count gives null, so no plural text is produced.
        return reviewsCount.letMoreThanZero { reviewsCountInt ->
            resourcesResolver.getQuantityString(
                R.plurals.plural_review,
                reviewsCountInt
            )
        }
    }

    /**
     * Returns rounded to a single decimal place reviews rank number if it's > 0.
     * Otherwise returns sentence that reviews rank is set to 0;
     */
    fun getReviewsRankText(
        reviewsRank: Double?, cacheResolver: CacheResolver,
        resourcesResolver: ResourcesResolver
    ): String? {
        // A null, zero or negative rank shows the empty text. A positive rank is formatted with
        // the cached locale, e.g. 4.56 becomes "4.6".
        return if (DoubleUtils.isMoreThanZero(reviewsRank)) {
            //we always round reviews to 1 decimal place
            StringUtils.formatSafe("%.1f", cacheResolver.getLocale(), reviewsRank)
        } else {
            resourcesResolver.getString(R.string.business_profile_reviews_empty_short)
        }
    }
}
