/*
 * A fill for a shaped background, either a theme colour or a gradient, each with a shape that
 * defaults to a circle and an optional border.
 */
package net.quamera.common.ui.utils

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Shape

sealed class BackgroundParams {
    abstract val shape: Shape
    abstract val borderParams: BorderParams?
    data class Color(
        val tint: QuameraColor,
        override val shape: Shape = CircleShape,
        override val borderParams: BorderParams? = null,
    ) : BackgroundParams()
    data class Gradient(
        val gradient: QuameraGradient,
        override val shape: Shape = CircleShape,
        override val borderParams: BorderParams? = null,
    ) : BackgroundParams()
}
