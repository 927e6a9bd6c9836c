package ai.priledex.obfs.chat

/**
 * Holds whether uploads are enabled and which MIME types they may use.
 */
data class FileUploadConfiguration(
    val allowFileUpload: Boolean,
    val allowFileTypes: List<MimeType>
)
