/*
 * Horizontal placement options: a Dp offset from the start, centered, or a Dp offset from the end.
 */
package net.quamera.business.views.compose

import androidx.compose.ui.unit.Dp

sealed interface HorizontalPosition {
    class Start(val offset: Dp) : HorizontalPosition
    data object Center : HorizontalPosition
    class End(val offset: Dp) : HorizontalPosition
}
