/*
 * Holds a URL button template's message, button caption and target URL.
 */
package ai.priledex.chat.adapters

data class OnUrlButtonTemplate(
    val message: String,
    val caption: String,
    val url: String,
)
