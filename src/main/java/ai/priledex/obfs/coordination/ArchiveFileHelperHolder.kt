package ai.priledex.obfs.coordination

import ai.priledex.obfs.events.FileHelper

/**
 * A separate wrapper type keeps this FileHelper apart from the other file helper holders.
 */
internal class ArchiveFileHelperHolder(
    val fileHelper: FileHelper
)
