package ai.priledex.chat.api

import ai.priledex.chat.adapters.MessageFragment

/**
 * The message that sendReferral returned, read through the Message fragment.
 */
data class SendReferral(
    val typename: String,
    val message: MessageFragment,
) {
    override fun toString(): String = "SendReferral(__typename=$typename, message=$message)"
}
