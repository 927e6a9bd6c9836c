package ai.priledex.chat.render

/**
 * One ARGB colour.
 */
data class FillColorType(val color: Int) : BackgroundColorType()
