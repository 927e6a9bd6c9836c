package ai.priledex.obfs.chat

/**
 * One quick reply button: the id sent back when tapped and its caption.
 */
data class Attachment(
    val buttonId: String,
    val caption: String,
)
