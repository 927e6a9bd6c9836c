/*
 * Builds the display values for a current visibility promotion plan, turning its nullable fields
 * into non-null text, a badge and a progress fraction for the UI.
 */
package net.quamera.business.views.compose.visibility

import net.quamera.business.lib.data.business.visibility.VisibilityPromotionCurrentPlan
import net.quamera.business.utils.views.create
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.common.ui.textindicators.BadgeParams

data class VisibilityPromotionMetadataParams(
    val title: String,
    val remaining: String,
    val badgeParams: BadgeParams,
    val progress: Float,
) {

    companion object {
        /**
         * Missing title or time text becomes an empty string, and progress is the processed
         * percentage divided by 100, so a timeLeftPercentage of 25 yields 0.25.
         */
        fun create(currentPlan: VisibilityPromotionCurrentPlan) = VisibilityPromotionMetadataParams(
            title = currentPlan.promotionTitle.orEmpty(),
            remaining = currentPlan.timeLeftString.orEmpty(),
            badgeParams = BadgeParams.create(currentPlan, false),
            progress = currentPlan.timeLeftPercentage.zeroIfLessOrNull().div(other = 100F),
        )
    }

}
