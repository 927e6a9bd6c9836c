/*
 * Shows a full-width column with a "learn more" heading followed by one ListingBasic row for each
 * prepared support link, in list order. All row content and click handling arrive already built
 * inside VisibilityPromotionSupportLinksParams, so this composable only lays them out.
 */
package net.quamera.business.views.compose.visibility

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.mvvm.base.mocks.visibility.MockedVisibilityPromotionHelper
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun VisibilityPromotionSupportLinks(
    params: VisibilityPromotionSupportLinksParams,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 16dp side padding lines the heading up with the rows below, and the 12dp bottom
        // padding separates it from the first row.
        Text(
            text = stringResource(R.string.learn_more),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 12.dp),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.labelL,
        )
        // Inside the loop, params is one ListingBasicParams. An empty list leaves only the
        // heading.
        params.supportLinks.forEach { params ->
            ListingBasic(
                params,
                modifier = Modifier.padding(horizontal = 16.dp),
            )
        }
    }
}

/**
 * Builds the params from mocked links with an empty click handler and adds 16dp of vertical
 * padding through the modifier.
 */
@Composable
private fun VisibilityPromotionSupportLinksPreview() {
    VisibilityPromotionSupportLinks(
        params = VisibilityPromotionSupportLinksParams.create(
            supportLinks = MockedVisibilityPromotionHelper.MOCK_SUPPORT_LINKS,
            onSupportLinkClicked = { },
        ),
        modifier = Modifier.padding(vertical = 16.dp),
    )
}
