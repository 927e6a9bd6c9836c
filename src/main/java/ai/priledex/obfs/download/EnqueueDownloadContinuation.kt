/*
 * Suspends the caller until one file download ends and returns a DownloadResult tagged with the
 * file name. It checks storage permission, enqueues a DownloadManager request and polls its status
 * on a new IO scope. The status and error handlers hold the continuation and resume it. The file
 * name keys both the scope map and the removal done afterwards.
 */
package ai.priledex.obfs.download

import ai.priledex.PriledexLogger
import ai.priledex.obfs.chat.MessageSummary
import ai.priledex.obfs.format.DownloadResult
import ai.priledex.obfs.format.FlowLayout
import ai.priledex.obfs.format.StackLayout
import ai.priledex.obfs.format.LayoutEntry
import ai.priledex.progress.ResettableScope
import ai.priledex.progress.ResumeWithValue
import ai.priledex.progress.FlowTasks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun DownloadController.enqueueDownload(message: MessageSummary): DownloadResult = suspendCancellableCoroutine<DownloadResult> { cont ->
    val localPath = message.fileName

    // Without permission nothing is enqueued, and the result carries StackLayout.
    if (!permissionsChecker.hasStoragePermissions()) {
        val resumeAction = ResumeWithValue<DownloadResult>(LayoutEntry(message.fileName, StackLayout.INSTANCE))
        if (cont.isActive) {
            resumeAction(cont)
        }
    } else {
        try {
            val downloadDir = stringsProvider.getStringsConfig().attachmentPlaceholderName
            // The extension is the last dot-separated part: report.v2.pdf gives .pdf, and a name
            // with no dot gives an empty string.
            val extension = localPath.split(".").takeIf { it.size > 1 }?.lastOrNull()?.let { ".$it" }.orEmpty()

            var desSubFolder = "$downloadDir$extension"

            // A custom name replaces the placeholder title and description outright.
            if (message.customFileName != null) {
                desSubFolder = message.customFileName!!
            }

            val request = createRequest(
                fileUrl = message.url,
                title = desSubFolder,
                description = desSubFolder,
                destinationSubFolder = message.destination.path,
            )

            val downloadId = getDownloadManager().enqueue(request).also {

                PriledexLogger.d("File download enqueued. downloadId: $it")
            }

            val onSuccess = TopicEventResumer(localPath, cont)
            val onFailed = ResumeWithListLayout(localPath, cont)
            val onPaused = ResumeWithGridLayout(localPath, cont)
            val onUnknown = ResumeWithFlowLayout(localPath, cont)

            val coroutineScope = ResettableScope(Dispatchers.IO)
            // The map is keyed by file name, so a second download with the same name replaces the
            // earlier scope.
            activeDownloads[localPath] = coroutineScope
            FlowTasks.collectProgress(
                scope = coroutineScope,
                flowProvider = ProgressFlowProvider(this, downloadId),
                onError = DownloadErrorHandler(downloadId, onUnknown, this, localPath),
                onEach = DownloadStatusHandler(downloadId, this, localPath, onSuccess, onPaused, onFailed, onUnknown),
            )
        } catch (e: Throwable) {
            // Any throwable while building, enqueuing or starting collection resumes the caller
            // with FlowLayout.
            val resumeAction = ResumeWithValue<DownloadResult>(LayoutEntry(message.fileName, FlowLayout.INSTANCE))
            if (cont.isActive) {
                resumeAction(cont)
            }
        }
    }

    // Registered after both branches, so cancelling the waiting caller reaches ErrorCallback.
    cont.invokeOnCancellation(ErrorCallback(this, message))
}.also {
    // Runs only when a result is returned normally, and calls removeDownload even if a handler
    // already did.
    removeDownload(message.fileName)
}
