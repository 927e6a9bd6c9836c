package ai.priledex.obfs.messagelayout

import ai.priledex.obfs.carousel.ChatListItem
import ai.priledex.obfs.chat.ChatMessage

/**
 * Turns messages grouped by author into the rows of the chat list.
 */
interface ChatItemMapper {
    fun ArrayList<List<ChatMessage>>.toChatItems(): List<ChatListItem>
}
