/*
 * After an upload, replaces the draft file message with the uploaded one and marks it
 * DOWNLOAD_COMPLETED. It keeps the draft's draftId, showDetails, fileName and contentUri.
 */
package ai.priledex.messages.store

import ai.priledex.PriledexLogger
import ai.priledex.obfs.chat.DownloadStatus
import ai.priledex.obfs.chat.FileMessage

internal class UpdateFileAfterUpload(
    private val store: MessageStore,
    private val file: FileMessage,
    private val messageId: String
) : suspend () -> Result<Unit> {

  override suspend fun invoke() =
      runCatching {
        val messages = store.messages.toMutableList()
        val (index, message) = messages.withIndex().first { it.value.messageId == messageId }
        // If the id belongs to a message that is not a FileMessage, the cast throws. The Result
        // then fails, and the store keeps its old list.
        val localFile = message as FileMessage
        messages[index] =
            file.copy(
                draftId = localFile.draftId,
                showDetails = localFile.showDetails,
                fileName = localFile.fileName,
                contentUri = localFile.contentUri,
                downloadStatus = DownloadStatus.DOWNLOAD_COMPLETED)

        store.emitNewMessages(messages = messages)
      }.onFailure {
        PriledexLogger.d("Could not update file after successful upload. messageId: $messageId")
      }
}
