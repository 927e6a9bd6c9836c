/*
 * Handles an unexpected throwable from status polling for one download by logging its id, resuming
 * the caller through the failure action and removing the download by local path.
 */
package ai.priledex.obfs.download

import ai.priledex.PriledexLogger

internal class DownloadErrorHandler(
    private val downloadId: Long,
    private val onFailure: ResumeWithFlowLayout,
    private val downloader: DownloadController,
    private val localPath: String,
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(throwable: Throwable) {
        PriledexLogger.d("Unexpected error downloadId: $downloadId")
        onFailure()
        downloader.removeDownload(localPath)
    }
}
