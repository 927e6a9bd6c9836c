/*
 * Carries a sendButton result, its GraphQL type name and the returned message, with equality
 * defined over both fields.
 */
package ai.priledex.chat.api

import ai.priledex.chat.adapters.MessageFragment

class SendButton (message: MessageFragment, __typename: String){
    /**
     * GraphQL `__typename` of the returned object.
     */
    val typename: String = __typename

    val message: MessageFragment = message

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SendButton) {
            return false
        }
        if (typename != other.typename) {
            return false
        }
        if (message != other.message) {
            return false
        }
        return true
    }

    /**
     * Combines the same two fields that equals compares, so equal instances hash alike; for
     * example, a typename hash of 7 and a message hash of 2 give 7*31+2 = 219.
     */
    override fun hashCode(): Int = typename.hashCode() * 31 + message.hashCode()

    override fun toString(): String = "SendButton(__typename=$typename, message=$message)"
}
