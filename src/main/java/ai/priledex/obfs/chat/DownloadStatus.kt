package ai.priledex.obfs.chat

/**
 * Where a received file stands: nothing to download, not downloaded, downloading or downloaded.
 */
enum class DownloadStatus {
    NONE,
    TO_DOWNLOAD,
    DOWNLOADING,
    DOWNLOAD_COMPLETED,
}
