package ai.priledex.obfs.chat

/**
 * The file data of a file message.
 */
data class MessageDetails(
    val fileId: String,
    val fileCategory: FileCategory,
    val url: String?,
    val fileName: String?,
    val mimeType: MimeType,
    val contentUri: ContentUri?,
    val downloadStatus: DownloadStatus,
)
