/*
 * Renders a review summary row: a left column with the score text, a star rating and a
 * total-reviews caption, followed by a per-star breakdown. ReviewSummary builds the outer Row and
 * hands its RowScope to ReviewBars, so the bar column can use weight inside that Row. ReviewBars
 * lays out two side-by-side columns from the same list. One holds a star label, a star icon and a
 * progress bar for each entry, and the other holds the counts. Labels and counts pair up by index
 * only because both loops walk the list in the same order. ReviewBarText gives labels and counts
 * one shared centered style.
 */
package net.quamera.common.ui.reviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.R
import net.quamera.common.ui.progress.ProgressBar
import net.quamera.common.ui.progress.ProgressBarParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.toDp

@Composable
fun ReviewSummary(params: ReviewSummaryParams,
                  modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 24dp horizontal padding separates the score block from the row's start and from the
        // bars, and 2dp is the vertical gap between the score, the stars and the caption.
        Column(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = params.rank,
                modifier = Modifier.testTag("review_summary_review_score"),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.subheadingXL
            )

            RatingStars(
                RatingStarsParams(params.starsCount, RatingStarsParams.Size.SMALL, QuameraColor.ContentWarning)
            )


            Text(
                text = params.allReviewsText,
                modifier = Modifier.testTag("review_summary_reviews_number"),
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphM
            )
        }

        // `this` is the Row's RowScope. Passing it lets ReviewBars apply weight to its first
        // column, since weight is only available inside a Row scope.
        ReviewBars(this, params.reviewBars)
    }
}

@Composable
private fun ReviewBars(scope: RowScope, bars: List<ReviewSummaryParams.ReviewBarParams>) {
    with(scope) {
        // weight(1f) gives this column all the width left once the score block and the counts
        // column are measured, so the bars stretch and shrink with the available space.
        Column(
            modifier = Modifier.weight(1f).padding(end = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            bars.forEach { barParams ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label slot width and the icon size are given in sp and converted to dp,
                    // so both grow with the user's font scale instead of staying fixed while the
                    // text enlarges.
                    ReviewBarText(barParams.stars.toString(), Modifier.width(8.sp.toDp()))
                    Icon(
                        painter = painterResource(id = R.drawable.control_star_fill_on),
                        modifier = Modifier.size(12.sp.toDp()),
                        tint = QuameraTheme.colors.contentTertiary,
                        contentDescription = null
                    )

                    ProgressBar(ProgressBarParams(
                        barParams.progress,
                        QuameraColor.ContentTertiary,
                        QuameraColor.ContentWarning))
                }
            }
        }

        // IntrinsicSize.Max sizes this column to its widest count, and fillMaxWidth on each count
        // then centers every count within that shared width. For example, counts 1200 and 5 both
        // take the width of "1200", with 5 centered in it.
        Column(
            modifier = Modifier.width(IntrinsicSize.Max),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            bars.forEach { barParams ->
                ReviewBarText(barParams.count.toString(), Modifier.fillMaxWidth())
            }
        }
    }
}

@Composable
private fun ReviewBarText(text: String, modifier: Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = QuameraTheme.colors.contentPrimary,
        textAlign = TextAlign.Center,
        style = QuameraTheme.typography.paragraphS
    )
}

/**
 * Preview rendered at the font scales of CustomFontScalePreviews, once per params value supplied
 * by ReviewSummaryPreviewProvider.
 */
@CustomFontScalePreviews
@Composable
private fun ReviewSummaryPreview(
    @PreviewParameter(ReviewSummaryPreviewProvider::class) params: ReviewSummaryParams
) {
    ReviewSummary(params)
}
