package ai.priledex.obfs.chat

/**
 * Errors reported to the app through the initialization error listener.
 */
enum class SdkError {
    OUT_OF_ORDER,
}
