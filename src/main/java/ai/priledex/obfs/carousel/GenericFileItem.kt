package ai.priledex.obfs.carousel

/**
 * Any other file, opened or downloaded by a tap.
 */
data class GenericFileItem(
    override val id: String,
    override val messageId: String?,
    override val timestamp: Long,
    override val author: AuthorState,
    override val deliveryStatus: DeliveryStatus?,
    override val bubblePosition: GroupPosition,
    override val showDateTime: Boolean,
    val fileId: String,
    val fileName: String?,
    val fileType: GenericFileType,
    val downloadState: DownloadState,
) : MessageItem()
