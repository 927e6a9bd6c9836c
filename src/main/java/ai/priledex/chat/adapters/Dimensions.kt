package ai.priledex.chat.adapters

/**
 * Image template dimensions in pixels.
 */
data class Dimensions(
    val width: Int,
    val height: Int,
)
