package ai.priledex.obfs.chat

/**
 * Holds whether uploads are enabled and which file types they may use.
 */
data class FileUploadConfiguration(
    val allowedFileTypes: List<FileCategory>,
    val selfServeChatFileUploadEnabled: Boolean
)
