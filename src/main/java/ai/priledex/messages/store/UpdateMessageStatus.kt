/*
 * Marks the message with the given id as ERROR through withStatus and republishes the list. A
 * missing id fails the Result and is logged, and the store is left unchanged.
 */
package ai.priledex.messages.store

import ai.priledex.PriledexLogger
import ai.priledex.obfs.chat.MessageStatus
import ai.priledex.obfs.chat2.withStatus

internal class UpdateMessageStatus(private val store: MessageStore, private val messageId: String) : suspend () -> Result<Unit> {

  override suspend fun invoke() =
    runCatching {
      val messages = store.messages.toMutableList()
      // If several messages share this id, only the first one is marked.
      val (index, message) = messages.withIndex().first { it.value.messageId == messageId }
      messages[index] = message.withStatus(MessageStatus.ERROR)

      store.emitNewMessages(messages = messages)
    }.onFailure {
      PriledexLogger.d("Could not update message status. messageId: $messageId")
    }
}
