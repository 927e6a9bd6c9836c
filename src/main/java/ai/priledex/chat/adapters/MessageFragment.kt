/*
 * Holds one message's parsed fields as Apollo fragment data, with a timestamp of unspecified type.
 */
package ai.priledex.chat.adapters

import ai.priledex.obfs.status.MessageStatus
import com.apollographql.apollo.api.Fragment

data class MessageFragment(
    val typename: String,
    val messageId: String,
    /** The timestamp of the message */
    val time: Any,
    val author: Author,
    val payload: MessagePayload,
    val status: MessageStatus
) : Fragment.Data {
    /**
     * The printed labels "__typename" and "id" differ from the property names typename and
     * messageId.
     */
    override fun toString(): String =
        "Message(__typename=$typename, id=$messageId, time=$time, author=$author, payload=$payload" +
            ", status=$status)"
}
