/*
 * Builds the display state for the boost summary box from the feature status, the dashboard
 * response and the ban flag. The profit part is always built, while the summary texts are built
 * and then kept only when showForm holds. Being banned disables both parts.
 */
package net.quamera.business.views.compose.boost

import net.quamera.business.R
import net.quamera.business.lib.connection.response.business.boost.BoostDashboardResponse
import net.quamera.business.lib.data.business.featuresstatus.FeatureStatus
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.BoostUtils
import net.quamera.business.utils.ReviewsUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.common.base.utils.zeroIfNull

/**
 * [BoostSummaryBoxParams.create] - method which returns the state of the BoostSummaryBox.
 * Summary texts are left out when the boost is neither active nor banned, or when the dashboard has no data.
 */
@ConsistentCopyVisibility
data class BoostSummaryBoxParams private constructor(
    val profitParams: ProfitParams,
    val summaryTextsParams: SummaryTextsParams?,
) {

    companion object {
        fun create(
            status: FeatureStatus,
            dashboardResponse: BoostDashboardResponse,
            banApplied: Boolean = false,
            resourcesResolver: ResourcesResolver,
            cacheResolver: CacheResolver,
            onProfitClicked: () -> Unit,
        ): BoostSummaryBoxParams {

            // The profit part is always present, whatever showForm turns out to be.
            val profitParams = ProfitParams(
                profitValue = BoostUtils.formatRevenue(dashboardResponse.revenue, cacheResolver),
                iconId = if (BoostUtils.isStatusActive(status) && banApplied.not()) {
                    // This icon is chosen only when the status is active and no ban applies. An
                    // active but banned boost gets misc_boost_disabled_on.
                    R.drawable.misc_boost_disabled_off
                } else {
                    R.drawable.misc_boost_disabled_on
                },
                enabled = banApplied.not(),
                onProfitClicked = onProfitClicked,
            )

            // The texts are always computed, even when showForm later drops them. The two counts
            // pass through zeroIfLessOrNull before toString. If no currency is cached,
            // currentMonthRevenue becomes an empty string.
            val summaryTextsParams = SummaryTextsParams(
                appointmentsCount = dashboardResponse.appointmentsCount.zeroIfLessOrNull().toString(),
                clientsCount = dashboardResponse.clientsCount.zeroIfLessOrNull().toString(),
                currentMonthRevenue = cacheResolver.getCurrency()?.parseDouble(
                    dashboardResponse.currentMonthRevenue.zeroIfNull(),
                ).orEmpty(),
                rating = ReviewsUtils.getReviewsCountText(
                    dashboardResponse.reviewsCount,
                    resourcesResolver,
                )?.let { reviewsCountText ->
                    if (dashboardResponse.reviewsRank != null) {
                        // With a rank, the rank text is first joined to the star with a space, and
                        // that result is joined to the reviews count text with a spaced dot. If
                        // getReviewsCountText returns null, this branch is skipped and the rating
                        // is "-".
                        StringUtils.format2Values(
                            StringUtils.format2Values(
                                ReviewsUtils.getReviewsRankText(
                                    dashboardResponse.reviewsRank,
                                    cacheResolver,
                                    resourcesResolver,
                                ),
                                "\u2605",
                                StringUtils.Format2Values.SPACE,
                            ),
                            reviewsCountText,
                            StringUtils.Format2Values.DOT_WITH_SPACES,
                        )
                    } else {
                        // Without a rank, the rating is just the reviews count text.
                        reviewsCountText
                    }
                } ?: "-",
                enabled = banApplied.not(),
            )

            // This needs the box to be banned or active, and at least one of the four listed
            // dashboard fields to be non-null. The revenue field is not checked. For example, an
            // inactive, unbanned status gives false even when every field has data.
            val showForm = (banApplied || BoostUtils.isStatusActive(status))
                .and(dashboardResponse.clientsCount != null || dashboardResponse.appointmentsCount != null || dashboardResponse.currentMonthRevenue != null || dashboardResponse.reviewsCount != null)

            // When showForm is false, summaryTextsParams is null and only the profit part is
            // shown.
            return BoostSummaryBoxParams(
                profitParams = profitParams,
                summaryTextsParams = summaryTextsParams.takeIf { showForm },
            )
        }
    }

    /**
     * iconId is a drawable resource id, and enabled is false whenever a ban applies.
     */
    data class ProfitParams(
        val profitValue: String,
        val iconId: Int,
        val enabled: Boolean,
        val onProfitClicked: () -> Unit,
    )

    /**
     * Every field is preformatted text, and a missing rating appears as "-".
     */
    data class SummaryTextsParams(
        val appointmentsCount: String,
        val clientsCount: String,
        val currentMonthRevenue: String,
        val rating: String,
        val enabled: Boolean,
    )
}
