/*
 * Merges incoming messages whose ids are not yet in MessageStore.messages, then emits the merged
 * list re-sorted with MessageComparator.
 */
package ai.priledex.messages.store

import ai.priledex.PriledexLogger
import ai.priledex.obfs.chat.ChatMessage
import ai.priledex.obfs.chat.DateSeparatorMessage

internal fun MessageStore.addMissingMessages(messages: List<ChatMessage>) = runCatching {

    val oldState = this.messages
    val oldMessageIdsSet = oldState.asSequence().map { it.messageId }.toHashSet()
    // Only ids already stored are filtered out, so two incoming messages that share an id are both
    // kept.
    val newMessages = messages.filter { message ->
        !oldMessageIdsSet.contains(message.messageId)
    }

    // Nothing is emitted when every incoming id is already in messages.
    if (newMessages.isNotEmpty()) {
        val newState = oldState.toMutableList()
        newState.addAll(newMessages)
        // Every DateSeparatorMessage is removed from the whole merged list, not just from the new
        // part, before sorting.
        val newStateWithoutSeparators = newState.filter {
            it !is DateSeparatorMessage
        }
        emitNewMessages(messages = newStateWithoutSeparators.sortedWith(MessageComparator())
        )
    }
}.onFailure {
    PriledexLogger.d("addMissingMessages failed")
}
