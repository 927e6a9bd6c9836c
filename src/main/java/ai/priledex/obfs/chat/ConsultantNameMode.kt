package ai.priledex.obfs.chat

/**
 * How much of the consultant name the chat shows.
 */
enum class ConsultantNameMode {
    HIDDEN,
    FIRST_NAME,
    FULL_NAME,
}
