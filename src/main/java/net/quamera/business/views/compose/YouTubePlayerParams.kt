package net.quamera.business.views.compose

/**
 * Parameters to initialize YouTube player
 */
data class YouTubePlayerParams(
    val videoId: String
)
