package ai.priledex.chat.api

import ai.priledex.chat.adapters.MessageFragment

/**
 * The message that sendFile returned, read through the Message fragment.
 */
data class SendFile(
    val typename: String,
    val message: MessageFragment,
) {
    override fun toString(): String = "SendFile(__typename=$typename, message=$message)"
}
