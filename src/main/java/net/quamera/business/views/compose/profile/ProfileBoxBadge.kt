/*
 * Renders a small Boost-style badge that shows the given text.
 */
package net.quamera.business.views.compose.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams

@Composable
internal fun ProfileBoxBadge(badgeText: String) {
    // The fixed 8dp start padding leaves a gap on the badge's leading side only, and callers
    // cannot pass their own modifier to change it.
    Badge(
        params = BadgeParams(
            text = badgeText,
            style = BadgeParams.Style.Boost,
            size = BadgeParams.Size.Small,
        ),
        modifier = Modifier.padding(start = 8.dp),
    )
}
