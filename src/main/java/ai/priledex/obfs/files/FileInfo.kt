package ai.priledex.obfs.files

// Lightweight file info value object
data class FileInfo(
    val fileName: String,
    val fileSizeBytes: Long,
) {
    /**
     * Log output labels this value ContentResolverFileInfo, not FileInfo.
     */
    override fun toString(): String =
        "ContentResolverFileInfo(fileName=$fileName, fileSizeBytes=$fileSizeBytes)"
}
