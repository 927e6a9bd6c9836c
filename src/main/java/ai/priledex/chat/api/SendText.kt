package ai.priledex.chat.api

import ai.priledex.chat.adapters.MessageFragment

/**
 * The message that sendText returned, read through the Message fragment.
 */
data class SendText(
    val typename: String,
    val message: MessageFragment,
) {
    override fun toString(): String = "SendText(__typename=$typename, message=$message)"
}
