/*
 * A border's width, colour and shape, with a default of a 1 dp BorderPrimary circle.
 */
package net.quamera.common.ui.utils

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class BorderParams(
    val widthDp: Dp = 1.dp,
    val color: QuameraColor = QuameraColor.BorderPrimary,
    val shape: Shape = CircleShape,
)
