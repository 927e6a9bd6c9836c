package ai.priledex.chat.adapters

/**
 * Neither caption nor buttonId may be null.
 */
data class OnActionButtonDefault3(
    val caption: String,
    val buttonId: String,
)
