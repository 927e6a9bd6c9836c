package net.quamera.common.ui.utils

/**
 * A plain fill, without the shape and border that BackgroundParams carries.
 */
sealed interface BackgroundSimpleParams {
    data class Color(val color: QuameraColor) : BackgroundSimpleParams
    data class Gradient(val gradient: QuameraGradient) : BackgroundSimpleParams
}
