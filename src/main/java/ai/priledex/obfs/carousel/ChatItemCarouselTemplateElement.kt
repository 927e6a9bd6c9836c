/*
 * Holds one carousel card for display: its title, optional subtitle and image URL, action buttons,
 * and the ratio, group position and author values it is drawn with.
 */
package ai.priledex.obfs.carousel

import ai.priledex.obfs.chat.ActionButton

data class ChatItemCarouselTemplateElement(
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
    val buttons: List<ActionButton>,
    val mediaRatio: AuthorPosition,
    val carouselElementGroupPosition: CarouselElementGroupPosition,
    val author: AuthorState,
)
