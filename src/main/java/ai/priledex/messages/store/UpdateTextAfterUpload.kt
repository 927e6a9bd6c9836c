package ai.priledex.messages.store

import ai.priledex.PriledexLogger
import ai.priledex.obfs.chat.TextMessage

internal class UpdateTextAfterUpload(
    private val store: MessageStore,
    private val text: TextMessage,
    private val messageId: String
) : suspend () -> Result<Unit> {

  override suspend fun invoke() =
      runCatching {
        val messages = store.messages.toMutableList()
        val (index, message) = messages.withIndex().first { it.value.messageId == messageId }
        // The uploaded text replaces the draft but keeps its draftId and read flag. A missing id
        // or non-text message fails the Result. Where the conversation's subscription brought the
        // sent text first, the draft just goes.
        if (messages.any { it.messageId == text.messageId }) messages.removeAt(index)
        else messages[index] = text.copy(draftId = (message as TextMessage).draftId, showDetails = message.showDetails)

        store.emitNewMessages(messages = messages)
      }.onFailure {
        PriledexLogger.d("Could not update text after successful upload. messageId: $messageId")
      }
}
