/*
 * Gives the review summary preview one sample whose star counts, 90 + 18 + 6 + 4 + 2, add up to
 * its reviewsCount of 120.
 */
package net.quamera.common.ui.reviews

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * One summary of 120 reviews averaging 4.6, most of them five stars.
 */
internal class ReviewSummaryPreviewProvider : PreviewParameterProvider<ReviewSummaryParams> {
    /**
     * A single value, so one preview is drawn.
     */
    override val values = sequenceOf(
        ReviewSummaryParams.create(
            rank = "4.6",
            starsCount = 5,
            allReviewsText = "120 reviews",
            reviewsCount = 120,
            fiveStarsReviewsCount = 90,
            fourStarsReviewsCount = 18,
            threeStarsReviewsCount = 6,
            twoStarsReviewsCount = 4,
            oneStarReviewsCount = 2,
        )
    )
}
