package ai.priledex.obfs.chat

/**
 * The MIME type of a file category and the other MIME types accepted for it.
 */
data class FileCategoryExtensions(
    val mimeType: MimeType,
    val alternativeMimeTypes: List<MimeType>,
)
