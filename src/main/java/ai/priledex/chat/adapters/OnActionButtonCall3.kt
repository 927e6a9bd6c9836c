package ai.priledex.chat.adapters

/**
 * Neither caption nor phoneNumber may be null.
 */
data class OnActionButtonCall3(
    val caption: String,
    val phoneNumber: String,
)
