package ai.priledex.chat.render

/**
 * Colours of a notice: WARNING for errors, INFO for good news.
 */
enum class NotificationLevel {
    WARNING,
    INFO,
}
