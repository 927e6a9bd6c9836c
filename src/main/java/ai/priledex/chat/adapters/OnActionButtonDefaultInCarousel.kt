/*
 * Pairs a non-null caption with a non-null buttonId string.
 */
package ai.priledex.chat.adapters

data class OnActionButtonDefaultInCarousel(
    val caption: String,
    val buttonId: String,
)
