package ai.priledex.chat.api

/**
 * next is untyped and nullable. edges is never null and holds no null entries.
 */
data class Messages(
    val next: Any?,
    val edges: List<Edge>
)
