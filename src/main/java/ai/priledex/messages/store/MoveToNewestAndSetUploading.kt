/*
 * Moves the message with the given id to the newest end of messages with status UPLOADING. It
 * applies the same trailing-separator rule as addMessageOnStart, then emits the list.
 */
package ai.priledex.messages.store

import ai.priledex.PriledexLogger
import ai.priledex.obfs.chat.DateSeparatorMessage
import ai.priledex.obfs.chat.MessageStatus
import ai.priledex.obfs.chat2.withStatus

internal fun MessageStore.moveToNewestAndSetUploading(messageId: String) = runCatching {
    val oldState = messages.toMutableList()
    // first throws when the id is absent. runCatching catches this, so onFailure logs and nothing
    // is emitted.
    val (index, message) = oldState.withIndex().first { it.value.messageId == messageId }

    val uploadingMessage = message.withStatus(MessageStatus.UPLOADING)

    // Removing before appending keeps one copy of the message. E.g. [A, M, Sep] becomes [A, M]
    // with M uploading, because the trailing separator is dropped.
    oldState.removeAt(index)
    val messageAddIsDateSeparator = uploadingMessage is DateSeparatorMessage
    val lastIsDateSeparator = oldState.lastOrNull() is DateSeparatorMessage
    if (!messageAddIsDateSeparator || !lastIsDateSeparator) {
        // drop a trailing DateSeparatorMessage before appending the message
        if (oldState.lastOrNull() is DateSeparatorMessage) {
            oldState.removeAt(oldState.lastIndex)
        }
        oldState += uploadingMessage
    }

    emitNewMessages(messages = oldState)
}.onFailure {
    PriledexLogger.d("moveToNewestAndSetUploadingMessageStatus failed. messageId: $messageId")
}
