/*
 * Wraps the system DownloadManager and tracks downloads in progress in activeDownloads, keyed by
 * local path. createRequest builds requests, and getDownloadStatus turns a download's state into a
 * Style code. The completion handler and the connection-error handler both end with
 * removeDownload, which drops the path's entry and cancels its scope.
 */
package ai.priledex.obfs.download

import ai.priledex.obfs.chat.ContentUri
import ai.priledex.obfs.config.StringsProvider
import ai.priledex.obfs.dispatchers.CoroutineDispatchers
import ai.priledex.obfs.format.BoldStyle
import ai.priledex.obfs.format.CodeStyle
import ai.priledex.obfs.format.ItalicStyle
import ai.priledex.obfs.format.PlainStyle
import ai.priledex.obfs.format.StrikeStyle
import ai.priledex.obfs.format.Style
import ai.priledex.obfs.format.Styled
import ai.priledex.obfs.format.UnderlineStyle
import ai.priledex.obfs.network.StoragePermissionChecker
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Downloads received files into the public Downloads folder through the system download manager,
 * one download per file name at a time.
 */
internal class DownloadController(
    val context: Context,
    val dispatchersProvider: CoroutineDispatchers,
    val permissionsChecker: StoragePermissionChecker,
    val stringsProvider: StringsProvider,
) : Styled {
    /**
     * The key is the local path, and the value is the scope that follows that download. The scope
     * is cancelled when its entry is removed.
     */
    val activeDownloads = ConcurrentHashMap<String, CoroutineScope>()

    /**
     * Each call builds and invokes a new DownloadDirProvider, so no manager is kept here.
     */
    fun getDownloadManager(): DownloadManager = DownloadDirProvider(this)()

    /**
     * The title is also the file name inside destinationSubFolder, and the notification stays
     * visible after completion.
     */
    fun createRequest(fileUrl: String, title: String, description: String, destinationSubFolder: String): DownloadManager.Request =
        DownloadManager.Request(Uri.parse(fileUrl))
            .setTitle(title)
            .setDescription(description)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(destinationSubFolder, title)

    /**
     * The download manager's status of a download; an unknown download counts as failed.
     */
    fun getDownloadStatus(downloadId: Long): Style {
        // use closes the cursor on every return, including the early one.
        getDownloadManager().query(DownloadManager.Query().setFilterById(downloadId)).use { cursor ->
            if (!cursor.moveToFirst()) return PlainStyle.INSTANCE
            // Each status maps to one Style. For example, STATUS_RUNNING gives UnderlineStyle, and
            // any code not listed gives CodeStyle.
            return when (cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))) {
                DownloadManager.STATUS_SUCCESSFUL -> StrikeStyle.INSTANCE
                DownloadManager.STATUS_RUNNING -> UnderlineStyle.INSTANCE
                DownloadManager.STATUS_PAUSED -> BoldStyle.INSTANCE
                DownloadManager.STATUS_PENDING -> ItalicStyle.INSTANCE
                DownloadManager.STATUS_FAILED -> PlainStyle.INSTANCE
                else -> CodeStyle.INSTANCE
            }
        }
    }

    fun handleDownloadComplete(downloadId: Long, localPath: String, onSuccess: TopicEventResumer) {
        val uri = getDownloadManager().getUriForDownloadedFile(downloadId)
        // When the manager returns no uri, the callback is skipped, but the entry is still removed
        // below.
        if (uri != null) onSuccess(ContentUri(uri.toString()))
        removeDownload(localPath)
    }

    /**
     * A paused or pending download is given up; the user may start it again.
     */
    fun handleConnectionError(onPaused: ResumeWithGridLayout, localPath: String, downloadId: Long) {
        getDownloadManager().remove(downloadId)
        onPaused()
        removeDownload(localPath)
    }

    fun removeDownload(localPath: String) {
        // remove returns null for an unknown path, so a repeated call does nothing.
        activeDownloads.remove(localPath)?.cancel()
    }
}
