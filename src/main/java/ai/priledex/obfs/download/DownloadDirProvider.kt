package ai.priledex.obfs.download

import ai.priledex.obfs.progress.DownloadManagers

import android.app.DownloadManager

// Supplies the system DownloadManager for the controller's context.
internal class DownloadDirProvider(private val downloader: DownloadController) :
    () -> DownloadManager {
    /**
     * Looked up from the controller's context on every call, never cached.
     */
    override fun invoke(): DownloadManager {
        return DownloadManagers.get(downloader.context)
    }
}
