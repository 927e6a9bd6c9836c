package ai.priledex.messages.store

import ai.priledex.PriledexLogger
import ai.priledex.obfs.chat.ChatMessage

internal fun MessageStore.addMessagesToBack(
    messages: List<ChatMessage>,
    notifyViewModel: Boolean
) = runCatching {
    val oldState = state
    val oldMessageIdsSet = oldState.asSequence().map { it.id }.toHashSet()
    val newMessages = messages.filter { message ->
        !oldMessageIdsSet.contains(message.id)
    }
    // When every id is already known, the unchanged state is still emitted so notifyViewModel is
    // passed on.
    if (newMessages.isEmpty()) {
        emitNewMessages(notifyViewModel = notifyViewModel, newState = oldState)
    } else {
        val newState = oldState.toMutableList()
        // Older messages go at index 0, keeping their given order.
        newState.addAll(0, newMessages)
        emitNewMessages(notifyViewModel = notifyViewModel, newState = newState)
    }
}.onFailure {
    PriledexLogger.d("addMessagesToTheBack failed")
}
