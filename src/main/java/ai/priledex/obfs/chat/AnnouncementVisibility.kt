package ai.priledex.obfs.chat

/**
 * An announcement stays for good, or only until a newer message comes.
 */
enum class AnnouncementVisibility {
    PERSISTENT,
    TEMPORARY,
}
