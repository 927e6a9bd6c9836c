package ai.priledex.obfs.carousel

/**
 * The header above a run of messages: the consultant name and avatar, and the time when a new day
 * starts.
 */
data class SectionHeaderItem(
    override val id: String,
    val timestamp: Long,
    val authorInfo: ConsultantInfo,
    val showTimestamp: Boolean,
) : ChatListItem()
