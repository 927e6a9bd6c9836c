package ai.priledex.obfs.coordination

import ai.priledex.obfs.events.Observer2

/**
 * A separate wrapper type keeps this Observer2 apart from the other file helper holders.
 */
internal class DocumentFileHelperHolder(
    val fileHelper: Observer2
)
