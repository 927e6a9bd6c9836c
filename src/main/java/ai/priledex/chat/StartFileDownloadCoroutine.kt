/*
 * Decides whether a message's file is downloaded or opened. Without storage permission, it stores
 * a pending request and signals noticeRequests. A file marked TO_DOWNLOAD is downloaded, and an
 * existing content URI whose type the resolver knows opens a preview. Everything else falls back
 * to a download.
 */
package ai.priledex.chat

import ai.priledex.obfs.chat.DownloadStatus
import ai.priledex.obfs.files.ContentResolverFileCopier
import ai.priledex.obfs.network.StoragePermissionChecker
import android.net.Uri

internal suspend fun startFileDownloadCoroutine(
  viewModel: ChatViewModel,
  messageId: String,
) {
  val permissionsGranted =
    (viewModel.checkDownloadDirectoryPermissionsUseCase.permissionsChecker as StoragePermissionChecker).hasStoragePermissions()
  if (!permissionsGranted) {
    viewModel.pendingNotice = DownloadOrOpenFile(fileId = messageId)
    viewModel.noticeRequests.trySend(Unit)
    return
  }

  val processedMessageDetails = viewModel.chatProcessor.getMessageDetails(messageId = messageId)
  val contentUri = processedMessageDetails?.contentUri
  val downloadStatus = processedMessageDetails?.downloadStatus

  // Only TO_DOWNLOAD starts a download here. Missing details or any other status go on to the URI
  // check.
  val shouldStartDownload = when (downloadStatus) {
    DownloadStatus.TO_DOWNLOAD -> true
    else -> false
  }

  if (shouldStartDownload) {
    viewModel.startFileDownload(messageId = messageId)
    return
  }

  if (contentUri != null) {
    val fileCopier = viewModel.checkIfFileExistsUseCase.fileHelper as ContentResolverFileCopier
    val contentResolver = fileCopier.context.contentResolver
    val uri = Uri.parse(contentUri.uriString)
    // A null type is treated as missing file data, so the code falls through to a fresh download.
    val fileDataAvailable = contentResolver.getType(uri) != null
    if (fileDataAvailable) {
      val navigationAction = FilePreviewApp(
        contentUri = contentUri,
        mimeType = processedMessageDetails?.mimeType?.rawValue.orEmpty(),
      )
      viewModel.navigationEvents.trySend(navigationAction)
      return
    }
  }
  // fallback to start download
  viewModel.startFileDownload(messageId = messageId)
}
