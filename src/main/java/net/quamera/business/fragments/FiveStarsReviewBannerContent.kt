/*
 * Lays out the inside of the five-stars review banner as a row: a column with a title over a
 * description on one side, and a 24 dp close icon on the other. The texts take whatever width the
 * icon leaves. Within this function, only the icon handles taps.
 */
package net.quamera.business.fragments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.mvvm.marketing.MarketingViewModel
import net.quamera.common.ui.theme.QuameraTheme

/**
 * The inside of the five-stars review banner card: its texts and a close icon. A tap on the card
 * itself is handled by the card (params.onClick); the icon calls params.onCloseClick.
 */
@Composable
internal fun FiveStarsReviewBannerContent(params: MarketingViewModel.FiveStarsReviewBannerParams) {
    // Top alignment keeps the icon level with the title when the description wraps onto several
    // lines. The 12 dp gap keeps the texts off the icon.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) gives the texts all the width left after the fixed 24 dp icon and the gap, so
        // long strings wrap instead of pushing the icon out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(
                text = stringResource(R.string.marketing_five_stars_review_banner_title),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelL,
            )
            // The secondary colour and paragraph style set the description apart from the
            // label-styled title above it, with 4 dp between them.
            Text(
                text = stringResource(R.string.marketing_five_stars_review_banner_description),
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphM,
            )
        }
        // clickable comes after size in the modifier chain, so the tap target is exactly the 24 dp
        // icon bounds.
        Icon(
            painter = painterResource(R.drawable.control_close_small),
            contentDescription = null,
            tint = QuameraTheme.colors.contentPrimary,
            modifier = Modifier
                .size(24.dp)
                .clickable(onClick = params.onCloseClick),
        )
    }
}
