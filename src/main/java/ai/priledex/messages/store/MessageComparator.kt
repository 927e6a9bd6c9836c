package ai.priledex.messages.store

import ai.priledex.obfs.chat.ChatMessage

/**
 * Orders messages oldest first by their time.
 */
internal class MessageComparator : Comparator<ChatMessage> {
    override fun compare(first: ChatMessage, second: ChatMessage): Int =
        first.timestampMillis.compareTo(second.timestampMillis)
}
