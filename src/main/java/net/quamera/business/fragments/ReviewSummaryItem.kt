/*
 * Lazy-list item that shows the review summary at full width, with 16dp side padding and 8dp
 * vertical padding, built from the reviews state it holds.
 */
package net.quamera.business.fragments

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.business.mvvm.profile.ProfileRedesignViewModel.ProfileRedesignViewState.ReviewsState
import net.quamera.common.ui.reviews.ReviewSummary

internal class ReviewSummaryItem(private val reviewsState: ReviewsState) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // When reviewSummaryParams is null the item emits nothing, so it takes a list slot but
        // renders no content.
        reviewsState.reviewSummaryParams?.let { summaryParams ->
            ReviewSummary(
                params = summaryParams,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            )
        }
    }
}
