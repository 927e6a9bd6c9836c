/*
 * Feeds two fixed sample boxes to Compose previews, which draw the previewed composable once for
 * each value.
 */
package net.quamera.business.views.compose.marketing

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class BoxWithActiveBadgePreviewProvider : PreviewParameterProvider<BoxWithActiveBadgeParams> {

    private val badgeInactive = BoxWithActiveBadgeParams(
        title = "Monday",
        description = "Select time and price increase",
        isActive = false,
        onClick = {},
    )

    private val badgeActive = BoxWithActiveBadgeParams(
        title = "Tuesday",
        description = "10% - 10:00 - 14:00",
        isActive = true,
        onClick = {},
    )

    /**
     * This order is the preview order: the inactive Monday box first, then the active Tuesday box.
     */
    override val values = sequenceOf(
        badgeInactive,
        badgeActive,
    )
}
