/*
 * Returns the first message with this messageId, or logs and returns null when first finds none.
 */
package ai.priledex.messages.store

import ai.priledex.PriledexLogger

internal fun MessageStore.findMessageById(messageId: String) = runCatching {
    messages.first { messageId == it.messageId }
}.getOrElse {
    PriledexLogger.d("Message with id: $messageId not found.")
    null
}
