package ai.priledex.chat.adapters

/**
 * File dimensions in pixels.
 */
data class VideoSize(
    val width: Int,
    val height: Int,
)
