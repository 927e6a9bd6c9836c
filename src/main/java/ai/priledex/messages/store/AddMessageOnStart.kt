/*
 * Appends one message at the newest end of MessageStore.messages unless its messageId is already
 * present, in which case nothing is emitted. Otherwise the copied list is emitted, and a separator
 * is never appended straight after another separator.
 */
package ai.priledex.messages.store

import ai.priledex.PriledexLogger
import ai.priledex.obfs.chat.ChatMessage
import ai.priledex.obfs.chat.DateSeparatorMessage

internal fun MessageStore.addMessageOnStart(message: ChatMessage) = runCatching {
    if (messages.none { it.messageId == message.messageId }) {
        val newState = messages.toMutableList()
        val messageAddIsDateSeparator = message is DateSeparatorMessage
        val lastIsDateSeparator = newState.lastOrNull() is DateSeparatorMessage
        // Skipped only when both the new message and the current last item are separators, so the
        // copy is emitted unchanged. E.g. [A, Sep] plus B gives [A, B], while [A, Sep] plus Sep2
        // stays [A, Sep].
        if (!messageAddIsDateSeparator || !lastIsDateSeparator) {
            // drop a trailing DateSeparatorMessage before appending the message
            if (newState.lastOrNull() is DateSeparatorMessage) {
                newState.removeAt(newState.lastIndex)
            }
            newState += message
        }
        emitNewMessages(messages = newState)
    }
}.onFailure {
    PriledexLogger.d("addMessageOnStart failed")
}
