package ai.priledex.messages.store

import ai.priledex.PriledexLogger
import ai.priledex.obfs.chat.ChatMessage
import ai.priledex.obfs.chat.DateSeparatorMessage

internal fun MessageStore.findNewestNotDraftMessage(): ChatMessage? = runCatching {
    // a draft still carries its temporary id as its id
    messages.lastOrNull { message ->
        message !is DateSeparatorMessage && !(message.draftId != null && message.draftId == message.messageId)
    }
}.getOrElse {
    PriledexLogger.d("Could not find newest not draft message")
    null
}
