/*
 * Reacts to each status Style polled for one download; the log text names the status each case
 * stands for. Success goes to the controller with the resumer that completes the caller. Paused
 * and pending both take the connection-error path with the paused resumer. Failure and unknown
 * resume the caller, then remove the download by local path. Running only logs.
 */
package ai.priledex.obfs.download

import ai.priledex.PriledexLogger
import ai.priledex.obfs.format.BoldStyle
import ai.priledex.obfs.format.CodeStyle
import ai.priledex.obfs.format.ItalicStyle
import ai.priledex.obfs.format.PlainStyle
import ai.priledex.obfs.format.StrikeStyle
import ai.priledex.obfs.format.Style
import ai.priledex.obfs.format.UnderlineStyle

internal class DownloadStatusHandler(
    private val downloadId: Long,
    private val downloader: DownloadController,
    private val localPath: String,
    private val onSuccess: TopicEventResumer,
    private val onPaused: ResumeWithGridLayout,
    private val onFailed: ResumeWithListLayout,
    private val onUnknown: ResumeWithFlowLayout,
) : suspend (Style) -> Unit {
    override suspend fun invoke(download: Style) {
        // StrikeStyle is matched by type, so any instance counts. The other cases compare against
        // single INSTANCE objects, and a Style that matches none of them does nothing.
        when (download) {
            is StrikeStyle -> {
                PriledexLogger.d("DownloadStatus SUCCESSFUL downloadId: $downloadId")
                downloader.handleDownloadComplete(downloadId, localPath, onSuccess)
            }

            UnderlineStyle.INSTANCE -> PriledexLogger.d("DownloadStatus RUNNING downloadId: $downloadId")
            BoldStyle.INSTANCE -> {
                PriledexLogger.d("DownloadStatus PAUSED downloadId: $downloadId")
                downloader.handleConnectionError(onPaused, localPath, downloadId)
            }

            ItalicStyle.INSTANCE -> {
                PriledexLogger.d("DownloadStatus PENDING downloadId: $downloadId")
                downloader.handleConnectionError(onPaused, localPath, downloadId)
            }

            // The caller is resumed before removal, so it gets its result even when removeDownload
            // runs later in this step.
            PlainStyle.INSTANCE -> {
                PriledexLogger.d("DownloadStatus FAILED downloadId: $downloadId")
                onFailed()
                downloader.removeDownload(localPath)
            }

            CodeStyle.INSTANCE -> {
                PriledexLogger.d("DownloadStatus UNKNOWN status downloadId: $downloadId")
                onUnknown()
                downloader.removeDownload(localPath)
            }
        }
    }
}
