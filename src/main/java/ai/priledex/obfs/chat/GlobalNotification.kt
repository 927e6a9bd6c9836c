package ai.priledex.obfs.chat

/**
 * Notices shown in the bar above the conversation.
 */
enum class GlobalNotification {
    UNEXPECTED_ERROR,
    CHAT_CONNECTION_RESTORED,
    COULD_NOT_OPEN_FILE,
    CHAT_CONNECTION_ERROR,
    CHAT_HISTORY_DOWNLOAD_ERROR,
    DOWNLOAD_ERROR,
    COULD_NOT_OPEN_WEB_BROWSER,
}
