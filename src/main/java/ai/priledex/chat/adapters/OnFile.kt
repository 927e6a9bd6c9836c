/*
 * Holds an attached file's id, URL, type and optional video dimensions.
 */
package ai.priledex.chat.adapters

import ai.priledex.obfs.status.FileType

data class OnFile(
    val fileId: String,
    val url: String,
    val fileType: FileType,
    val dimensions: VideoSize?
)
