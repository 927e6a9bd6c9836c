package ai.priledex.obfs.carousel

/**
 * One row of the chat list; id keeps a row apart from the others when the list is diffed.
 */
sealed class ChatListItem {
    abstract val id: String
}
