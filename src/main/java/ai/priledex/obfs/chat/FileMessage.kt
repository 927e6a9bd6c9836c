package ai.priledex.obfs.chat

/**
 * A file sent by the user or received; url is set once it is uploaded and contentUri once it is
 * on the device.
 */
data class FileMessage(
    override val messageId: String,
    override val draftId: String?,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean,
    val fileName: String?,
    val fileId: String,
    val url: String?,
    val dimensions: FileDimensions?,
    val fileCategory: FileCategory,
    val contentUri: ContentUri?,
    val downloadStatus: DownloadStatus,
) : ChatMessage()
