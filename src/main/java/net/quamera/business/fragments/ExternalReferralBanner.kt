/*
 * Renders a small marketing banner with a caller-supplied title, description and one secondary
 * action button. The button's label and click callback also come from the caller, and the banner
 * is padded 16dp horizontally and 8dp vertically.
 */
package net.quamera.business.fragments

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.banners.MarketingBanner
import net.quamera.common.ui.banners.MarketingBannerParams
import net.quamera.common.ui.buttons.ActionButtonParams

@Composable
fun ExternalReferralBanner(
    title: String,
    description: String,
    button: String,
    onClick: () -> Unit
) {
    // The unnamed null is passed by position as the fourth MarketingBannerParams argument, so it
    // depends on title, description and size keeping their order.
    MarketingBanner(
        params = MarketingBannerParams(
            title = title,
            description = description,
            size = MarketingBannerParams.Size.Small,
            null,
            actionButtonParams = ActionButtonParams.createSecondary(
                text = button,
                onClick = onClick
            ),
        ),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
    )
}
