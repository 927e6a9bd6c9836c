/*
 * Swaps the message with the given id for the uploaded button after an upload. The swap keeps the
 * draft's draftId and showDetails.
 */
package ai.priledex.messages.store

import ai.priledex.PriledexLogger
import ai.priledex.obfs.chat.Button

internal class UpdateButtonAfterUpload(
    private val store: MessageStore,
    private val button: Button,
    private val messageId: String
) : suspend () -> Result<Unit> {

  override suspend fun invoke() =
      runCatching {
        val messages = store.messages.toMutableList()
        // When no message has the id, first throws; runCatching turns that into a failed Result,
        // and nothing is emitted.
        val (index, message) = messages.withIndex().first { it.value.messageId == messageId }
        messages[index] = button.copy(draftId = (message as Button).draftId, showDetails = message.showDetails)

        store.emitNewMessages(messages = messages)
      }.onFailure {
        PriledexLogger.d("Could not update button after successful upload. messageId: $messageId")
      }
}
