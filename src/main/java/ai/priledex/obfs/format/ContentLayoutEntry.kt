package ai.priledex.obfs.format

import ai.priledex.obfs.chat.ContentUri

/**
 * A completed download of topic, with the uri of the downloaded file.
 */
internal data class ContentLayoutEntry(
    val content: ContentUri,
    val topic: String,
) : DownloadResult()
