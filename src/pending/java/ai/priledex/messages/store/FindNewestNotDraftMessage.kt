package ai.priledex.messages.store

import ai.priledex.PriledexLogger
import ai.priledex.obfs.chat.ChatMessage
import ai.priledex.obfs.chat.DateSeparatorMessage

internal fun MessageStore.findNewestNotDraftMessage(): ChatMessage? = runCatching {
    // a draft still carries its temporary id as its id
    state.lastOrNull { message ->
        message !is DateSeparatorMessage && !(message.tempId != null && message.tempId == message.id)
    }
}.getOrElse {
    PriledexLogger.d("Could not find newest not draft message")
    null
}
