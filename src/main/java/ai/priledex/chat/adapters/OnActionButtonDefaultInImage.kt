/*
 * Holds caption and buttonId, both required strings, compared by value.
 */
package ai.priledex.chat.adapters

data class OnActionButtonDefaultInImage(
    val caption: String,
    val buttonId: String,
)
