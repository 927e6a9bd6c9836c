/*
 * Wraps one Node as an entry in the edges list of Messages.
 */
package ai.priledex.chat.api

data class Edge(
    val node: Node
)
