/*
 * Holds what is needed to place a hint indicator: the target's layout coordinates, which may be
 * null, the indicator and horizontal positions, a vertical offset that defaults to 0.dp, and an
 * optional parent column scroll state.
 */
package net.quamera.business.utils

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.quamera.business.views.compose.walkthroughs.HintIndicatorPosition
import net.quamera.business.views.compose.walkthroughs.HorizontalPosition

data class HintPositionData(
    val layoutCoordinates: LayoutCoordinates?,
    val indicatorPosition: HintIndicatorPosition,
    val horizontalPosition: HorizontalPosition,
    val verticalOffset: Dp = 0.dp,
    val parentColumnScrollState: ScrollState? = null,
)
