package ai.priledex.obfs.carousel

/**
 * Delivery state shown under a message of the app user.
 */
enum class DeliveryStatus {
    UPLOADING,
    ERROR,
    DELIVERED,
    READ,
}
