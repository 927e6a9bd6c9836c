package ai.priledex.obfs.carousel

/**
 * Download state of a received file, which picks the indicator beside it.
 */
enum class DownloadState {
    TO_DOWNLOAD,
    DOWNLOADING,
    DOWNLOAD_COMPLETED,
    NONE,
}
