package ai.priledex.obfs.chat

/**
 * One card of a carousel template.
 */
data class CarouselItem(
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
    val buttons: List<ActionButton>,
    val author: Author,
)
