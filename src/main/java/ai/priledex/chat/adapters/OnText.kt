/*
 * Holds the text value carried by a plain Text message.
 */
package ai.priledex.chat.adapters

data class OnText(
    val value: String,
)
