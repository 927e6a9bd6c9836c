package ai.priledex.obfs.carousel

/**
 * The spinner row shown while older messages load.
 */
data class LoadingItem(override val id: String) : ChatListItem()
