package ai.priledex.obfs.network

/**
 * Not connected; chatId holds the reason.
 */
data class ChatStateImpl(val chatId: String) : ChatState()
