package ai.priledex.messages.store

import ai.priledex.PriledexLogger
import ai.priledex.obfs.extensions.withFlag

internal fun MessageStore.changeDetailsVisibility(messageId: String) = runCatching {
    // Toggles the given message and collapses every other one, so at most one shows details.
    val newState = state.map { message ->
        when {
            message.id == messageId -> message.withFlag(!message.detailsVisible)
            message.detailsVisible -> message.withFlag(false)
            else -> message
        }
    }
    emitNewMessages(notifyViewModel = null, newState = newState)
}.onFailure {
    PriledexLogger.d("changeDetailsVisibility failed")
}
