package ai.priledex.obfs.chat

/**
 * Whether the chat is in service.
 */
enum class WidgetStatus {
    ACTIVE,
    OUT_OF_ORDER,
}
