package ai.priledex.chat.render

/**
 * How a shape is painted: one colour, or a gradient.
 */
sealed class BackgroundColorType
