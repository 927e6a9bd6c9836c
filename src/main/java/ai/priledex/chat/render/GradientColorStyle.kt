package ai.priledex.chat.render

/**
 * A diagonal gradient from startColor to endColor.
 */
data class GradientColorStyle(val startColor: Int, val endColor: Int) : BackgroundColorType()
