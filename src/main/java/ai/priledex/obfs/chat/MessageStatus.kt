package ai.priledex.obfs.chat

/**
 * Delivery state of a message: being sent, failed, delivered or read.
 */
enum class MessageStatus {
    UPLOADING,
    ERROR,
    DELIVERED,
    READ,
}
