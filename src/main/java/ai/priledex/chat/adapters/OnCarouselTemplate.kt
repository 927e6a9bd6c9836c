/*
 * Holds a carousel template's aspect ratio and its element list.
 */
package ai.priledex.chat.adapters

import ai.priledex.obfs.status.AspectRatio

data class OnCarouselTemplate(
    val ratio: AspectRatio,
    val elements: List<Element>,
)
