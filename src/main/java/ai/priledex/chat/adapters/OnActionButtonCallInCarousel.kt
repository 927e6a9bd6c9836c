/*
 * Value-compared holder of a caption and phone number, both non-null.
 */
package ai.priledex.chat.adapters

data class OnActionButtonCallInCarousel(
    val caption: String,
    val phoneNumber: String,
)
