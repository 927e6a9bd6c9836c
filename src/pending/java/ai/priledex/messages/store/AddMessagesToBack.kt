package ai.priledex.messages.store

import ai.priledex.PriledexLogger
import ai.priledex.obfs.chat.ChatMessage

internal fun MessageStore.addMessagesToBack(
    messages: List<ChatMessage>,
    notifyViewModel: Boolean
) = runCatching {
    val oldState = messages
    val oldMessageIdsSet = oldState.asSequence().map { it.messageId }.toHashSet()
    val newMessages = messages.filter { message ->
        !oldMessageIdsSet.contains(message.messageId)
    }
    // When every id is already known, the unchanged state is still emitted so notifyViewModel is
    // passed on.
    if (newMessages.isEmpty()) {
        emitNewMessages(messages = oldState)
    } else {
        val newState = oldState.toMutableList()
        // Older messages go at index 0, keeping their given order.
        newState.addAll(0, newMessages)
        emitNewMessages(messages = newState)
    }
}.onFailure {
    PriledexLogger.d("addMessagesToTheBack failed")
}
