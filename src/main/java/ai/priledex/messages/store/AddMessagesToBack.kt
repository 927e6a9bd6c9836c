package ai.priledex.messages.store

import ai.priledex.PriledexLogger
import ai.priledex.obfs.chat.ChatMessage

internal fun MessageStore.addMessagesToBack(
    messages: List<ChatMessage>,
    notifyViewModel: Boolean
) = runCatching {
    val oldState = this.messages
    val oldMessageIdsSet = oldState.asSequence().map { it.messageId }.toHashSet()
    val newMessages = messages.filter { message ->
        !oldMessageIdsSet.contains(message.messageId)
    }
    // When every id is already known, the unchanged state is still emitted so notifyViewModel is
    // passed on as the
    // loading flag (more history to load).
    if (newMessages.isEmpty()) {
        emitNewMessages(typing = notifyViewModel, messages = oldState)
    } else {
        val newState = oldState.toMutableList()
        // Older messages go at index 0, keeping their given order.
        newState.addAll(0, newMessages)
        emitNewMessages(typing = notifyViewModel, messages = newState)
    }
}.onFailure {
    PriledexLogger.d("addMessagesToTheBack failed")
}
