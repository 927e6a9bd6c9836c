package ai.priledex.obfs.carousel

/**
 * Place of a message in a run of messages of one author, which decides the bubble corners.
 */
enum class GroupPosition {
    ONLY_ONE,
    FIRST,
    MIDDLE,
    LAST,
}
