/*
 * Closed set of horizontal placements: centered, or a Dp offset measured from the start or end
 * edge.
 */
package net.quamera.business.views.compose.walkthroughs

import androidx.compose.ui.unit.Dp

sealed interface HorizontalPosition {

    data object Center : HorizontalPosition

    class Start(
        val offset: Dp,
    ) : HorizontalPosition

    class End(
        val offset: Dp,
    ) : HorizontalPosition
}
