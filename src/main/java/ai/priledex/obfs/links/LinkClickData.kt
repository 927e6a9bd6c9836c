package ai.priledex.obfs.links

import ai.priledex.obfs.chat.LinkSource

/**
 * A link the user tapped, and where it was.
 */
data class LinkClickData(
    val url: String,
    val source: LinkSource,
)
