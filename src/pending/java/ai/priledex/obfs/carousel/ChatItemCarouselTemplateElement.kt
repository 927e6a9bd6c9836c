package ai.priledex.obfs.carousel

/**
 * One carousel card; title is always required, while subtitle and imageUrl may be null.
 */
internal data class ChatItemCarouselTemplateElement(
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
    val buttons: ArrayList<Any>,
    val mediaRatio: AuthorPosition,
    val carouselElementGroupPosition: CarouselElementGroupPosition,
    val author: Author,
)
