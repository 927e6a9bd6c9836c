/*
 * Holds a reusable lazy-list item that draws a large empty-state block with a photos image and the
 * portfolio-empty header text, stretched to full width with 24dp above and 12dp below.
 */
package net.quamera.business.activities.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams

/**
 * Because this is an object, the lambda is created once and every list that uses it shares that
 * instance, rather than building a new lambda on each composition.
 */
internal object ProfilePreviewActivityComposableSingletons {
    // List item shown when the portfolio has no photos
    val emptyPortfolioItem: @Composable LazyItemScope.() -> Unit = {
        EmptyState(
            EmptyStateParams(
                EmptyStateParams.Mode.Large(
                    EmptyStateParams.Texts.Header(stringResource(R.string.portfolio_empty))
                ),
                EmptyStateParams.ImageType.Photos
            ),
            Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 12.dp)
        )
    }
}
