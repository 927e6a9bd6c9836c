/*
 * Draws a five-row breakdown of review counts per rank, one label and one progress bar per rank.
 * Params.create turns a ReviewNumPerRank into display values: the raw count as text, and a bar
 * value from computeProgress based on the total of all five counts. assign then writes the ten
 * values to the binding and does no math of its own.
 */
package net.quamera.business.views.review

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import kotlin.math.max

import net.quamera.business.R
import net.quamera.business.databinding.ViewReviewNumPerRankBinding
import net.quamera.business.lib.data.business.ReviewNumPerRank
import net.quamera.business.utils.extensions.inflateView
import net.quamera.common.base.viewparams.AdapterItemViewParams

class ReviewNumPerRankView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewReviewNumPerRankBinding = inflateView(R.layout.view_review_num_per_rank)

    fun assign(params: Params) {
        binding.reviewCountRank1.text = params.rank1Text
        binding.reviewCountRank2.text = params.rank2Text
        binding.reviewCountRank3.text = params.rank3Text
        binding.reviewCountRank4.text = params.rank4Text
        binding.reviewCountRank5.text = params.rank5Text
        binding.progressBarRank1.progress = params.rank1Progress
        binding.progressBarRank2.progress = params.rank2Progress
        binding.progressBarRank3.progress = params.rank3Progress
        binding.progressBarRank4.progress = params.rank4Progress
        binding.progressBarRank5.progress = params.rank5Progress
    }

    class Params(val rank1Text: String, val rank2Text: String, val rank3Text: String, val rank4Text: String, val rank5Text: String, val rank1Progress: Int, val rank2Progress: Int, val rank3Progress: Int, val rank4Progress: Int, val rank5Progress: Int) : AdapterItemViewParams() {
        companion object {

            fun create(reviewNumPerRank: ReviewNumPerRank): Params {
                // The total of all five ranks is the base for every bar, so each bar is that
                // rank's share of all reviews rather than its share of the largest rank.
                val sumOfAll = listOf(reviewNumPerRank.rank1, reviewNumPerRank.rank2, reviewNumPerRank.rank3, reviewNumPerRank.rank4, reviewNumPerRank.rank5).sum()

                val rank1Text = reviewNumPerRank.rank1.toString()
                val rank2Text = reviewNumPerRank.rank2.toString()
                val rank3Text = reviewNumPerRank.rank3.toString()
                val rank4Text = reviewNumPerRank.rank4.toString()
                val rank5Text = reviewNumPerRank.rank5.toString()

                val rank1Progress = computeProgress(reviewNumPerRank.rank1, sumOfAll)
                val rank2Progress = computeProgress(reviewNumPerRank.rank2, sumOfAll)
                val rank3Progress = computeProgress(reviewNumPerRank.rank3, sumOfAll)
                val rank4Progress = computeProgress(reviewNumPerRank.rank4, sumOfAll)
                val rank5Progress = computeProgress(reviewNumPerRank.rank5, sumOfAll)

                return Params(rank1Text, rank2Text, rank3Text, rank4Text, rank5Text, rank1Progress, rank2Progress, rank3Progress, rank4Progress, rank5Progress)
            }

            /**
             * Returns the truncated percentage of rankCount within the total passed as maxCount.
             * It raises nonzero results to at least MIN_PROGRESS and returns 0 when either value
             * is 0 or negative. Example: counts 1, 0, 4, 15, 30 give a total of 50. Rank 1 gives
             * 1/50*100 = 2, raised to 4. Rank 2 gives 0. Rank 5 gives 60.
             */
            private fun computeProgress(rankCount: Int, maxCount: Int): Int {
                return if (rankCount > 0 && maxCount > 0) {
                    val progress = (rankCount.toFloat()/maxCount.toFloat()*100).toInt()
                    // With the floor, a rank with even one review never shows a bar too small to
                    // see, while ranks with no reviews stay at 0.
                    max(progress, MIN_PROGRESS)
                } else 0
            }
        }
    }

    companion object {
        /**
         * Smallest bar value shown for a rank with any reviews. It is a percentage point, the same
         * unit that computeProgress returns.
         */
        private const val MIN_PROGRESS = 4
    }
}
