package ai.priledex.obfs.carousel

/**
 * A consultant.
 */
data class ContentState(
    val userId: String,
    val firstName: String?,
    val lastName: String?,
    val imageUrl: String?,
) : AuthorState()
