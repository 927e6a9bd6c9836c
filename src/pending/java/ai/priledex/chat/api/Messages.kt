package ai.priledex.chat.api

/**
 * next is untyped and nullable. edges may contain null entries, which readers must skip.
 */
data class Messages(
    val next: Any?,
    val edges: List<Edge?>
)
