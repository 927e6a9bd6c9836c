/*
 * Sets the content URI and download status on the file message with the matching fileId. Other
 * fields and all other messages stay as they were.
 */
package ai.priledex.messages.store

import ai.priledex.PriledexLogger
import ai.priledex.obfs.chat.ContentUri
import ai.priledex.obfs.chat.DownloadStatus
import ai.priledex.obfs.chat.FileMessage

internal class UpdateFileDownloadStatus(
    private val store: MessageStore,
    private val fileState: ContentUri,
    private val downloadStatus: DownloadStatus,
    private val fileId: String
) : suspend () -> Result<Unit> {

  override suspend fun invoke() =
    runCatching {
      val messages = store.messages.toMutableList()
      // The safe cast skips messages that are not files, and only the first file with this fileId
      // changes. With none, the Result fails and nothing is emitted.
      val (index, message) = messages.withIndex().first {
        (it.value as? FileMessage)?.fileId == fileId
      }
      messages[index] = (message as FileMessage).copy(
        contentUri = fileState,
        downloadStatus = downloadStatus)

      store.emitNewMessages(messages = messages)
    }.onFailure {
      PriledexLogger.d("Could not change file download status. fileId: $fileId")
    }
}
