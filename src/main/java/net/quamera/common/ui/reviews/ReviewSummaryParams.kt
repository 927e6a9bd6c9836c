/*
 * Holds the data for a review summary: a rank label, a star count, summary text and one bar for
 * each star level from 5 down to 1. Instances come only from create. It first stores the total
 * review count in a companion field, and each bar's fill fraction is then derived from that field,
 * so the field must be set before any progress is computed.
 */
package net.quamera.common.ui.reviews

import kotlin.math.max

data class ReviewSummaryParams private constructor(
    val rank: String,
    val starsCount: Int,
    val allReviewsText: String,
    val reviewBars: List<ReviewBarParams>
) {
    data class ReviewBarParams(
        val stars: Int,
        val count: Int,
        val progress: Float
    )

    companion object {
        /**
         * Smallest fill for a level that has any reviews, so a tiny nonzero count still shows.
         */
        private const val MIN_PROGRESS = 0.04F
        private var allReviewsCount: Int = 0

        fun create(
            rank: String,
            starsCount: Int,
            allReviewsText: String,
            reviewsCount: Int,
            fiveStarsReviewsCount: Int,
            fourStarsReviewsCount: Int,
            threeStarsReviewsCount: Int,
            twoStarsReviewsCount: Int,
            oneStarReviewsCount: Int,
        ): ReviewSummaryParams {
            allReviewsCount = reviewsCount

            return ReviewSummaryParams(
                rank, starsCount, allReviewsText, listOf(
                    ReviewBarParams(5, fiveStarsReviewsCount,
                        calculateProgress(fiveStarsReviewsCount)
                    ),
                    ReviewBarParams(4, fourStarsReviewsCount,
                        calculateProgress(fourStarsReviewsCount)
                    ),
                    ReviewBarParams(3, threeStarsReviewsCount,
                        calculateProgress(threeStarsReviewsCount)
                    ),
                    ReviewBarParams(2, twoStarsReviewsCount,
                        calculateProgress(twoStarsReviewsCount)
                    ),
                    ReviewBarParams(1, oneStarReviewsCount,
                        calculateProgress(oneStarReviewsCount)
                    )
                )
            )
        }

        private fun calculateProgress(reviewsCount: Int): Float {
            return if (reviewsCount > 0) {
                // Example with 200 reviews: a count of 30 gives 0.15, while 2 gives 0.01 and is
                // raised to 0.04. A zero count skips this branch and yields 0.
                max(reviewsCount.toFloat() / allReviewsCount, MIN_PROGRESS)
            } else {
                0F
            }
        }
    }
}
