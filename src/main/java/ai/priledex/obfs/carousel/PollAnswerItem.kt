package ai.priledex.obfs.carousel

/**
 * One quick reply button.
 */
data class PollAnswerItem(
    val buttonId: String,
    val caption: String,
)
