/*
 * Maps every message and emits the result. The matching message gets withFlag of its negated
 * showDetails, and any other message showing details gets withFlag(false).
 */
package ai.priledex.messages.store

import ai.priledex.PriledexLogger
import ai.priledex.obfs.chat2.withFlag

internal fun MessageStore.changeDetailsVisibility(messageId: String) = runCatching {
    val newState = messages.map { message ->
        when {
            message.messageId == messageId -> message.withFlag(!message.showDetails)
            message.showDetails -> message.withFlag(false)
            else -> message
        }
    }
    emitNewMessages(messages = newState)
}.onFailure {
    PriledexLogger.d("changeDetailsVisibility failed")
}
