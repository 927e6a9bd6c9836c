/*
 * Drops the last item of messages when it is a DateSeparatorMessage. A copy is emitted in every
 * case, unchanged if the last item is not a separator.
 */
package ai.priledex.messages.store

import ai.priledex.PriledexLogger
import ai.priledex.obfs.chat.DateSeparatorMessage

internal fun MessageStore.removeTypingOnIfNeeded() = runCatching {
    val newState = messages.toMutableList()
    if (newState.lastOrNull() is DateSeparatorMessage) {
        newState.removeAt(newState.lastIndex)
    }

    emitNewMessages(messages = newState)
}.onFailure {
    PriledexLogger.d("removeTypingOnIfNeeded failed")
}
