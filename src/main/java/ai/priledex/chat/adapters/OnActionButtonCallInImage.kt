/*
 * Carries caption and phoneNumber as non-null strings with generated equality.
 */
package ai.priledex.chat.adapters

data class OnActionButtonCallInImage(
    val caption: String,
    val phoneNumber: String,
)
