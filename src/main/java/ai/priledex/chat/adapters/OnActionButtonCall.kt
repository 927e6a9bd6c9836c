/*
 * Pairs a required caption with a required phone number string.
 */
package ai.priledex.chat.adapters

data class OnActionButtonCall(
    val caption: String,
    val phoneNumber: String,
)
