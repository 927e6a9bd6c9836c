package ai.priledex.chat.render

/**
 * Corner radii of a rounded view in pixels, start and end following the layout direction.
 */
data class CornerRadii(
    val topStart: Float,
    val topEnd: Float,
    val bottomEnd: Float,
    val bottomStart: Float,
)
