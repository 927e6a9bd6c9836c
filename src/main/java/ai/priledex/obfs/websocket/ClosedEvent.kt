/*
 * Status event carrying a close code and reason. Two instances are equal only when both code and
 * reason match, and hashCode combines the same two fields.
 */
package ai.priledex.obfs.websocket

internal class ClosedEvent(
    val reason: String,
    val code: Int,
) : StatusEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClosedEvent) return false
        if (code != other.code) return false
        return reason == other.reason
    }

    override fun hashCode(): Int = code.hashCode() * 31 + reason.hashCode()

    override fun toString(): String = "Closed(code=$code, reason=$reason)"
}
