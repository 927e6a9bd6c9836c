/*
 * Pairs a message fragment with its GraphQL type name and compares both in equals.
 */
package ai.priledex.chat.api

import ai.priledex.chat.adapters.MessageFragment

class Node(
    val message: MessageFragment,
    val __typename: String
) {
    /**
     * Two nodes are equal only when both the type name and the message are equal, which keeps
     * equals consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Node) return false
        return __typename == other.__typename && message == other.message
    }

    // Hashes and prints __typename first, although the constructor takes message first.
    override fun hashCode(): Int = __typename.hashCode() * 31 + message.hashCode()

    override fun toString(): String = "Node(__typename=$__typename, message=$message)"
}
