package ai.priledex.chat.adapters

/**
 * Caption and phone number are both mandatory, non-null strings.
 */
data class OnActionButtonCall2(
    val caption: String,
    val phoneNumber: String,
)
