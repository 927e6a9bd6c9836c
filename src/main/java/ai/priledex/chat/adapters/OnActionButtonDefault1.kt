package ai.priledex.chat.adapters

/**
 * Both caption and buttonId are required and never null.
 */
data class OnActionButtonDefault1(
    val caption: String,
    val buttonId: String,
)
