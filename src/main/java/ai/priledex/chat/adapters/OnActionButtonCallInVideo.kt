/*
 * Data holder for a non-null caption and phone number string.
 */
package ai.priledex.chat.adapters

data class OnActionButtonCallInVideo(
    val caption: String,
    val phoneNumber: String,
)
