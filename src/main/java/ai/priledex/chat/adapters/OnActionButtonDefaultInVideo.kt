/*
 * Data class carrying a required caption and a required buttonId.
 */
package ai.priledex.chat.adapters

data class OnActionButtonDefaultInVideo(
    val caption: String,
    val buttonId: String,
)
