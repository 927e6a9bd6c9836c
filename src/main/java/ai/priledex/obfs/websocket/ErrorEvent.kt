/*
 * Status event wrapping a failure. Equality and hashCode delegate to the wrapped Throwable, and
 * Throwable itself compares by identity.
 */
package ai.priledex.obfs.websocket

internal class ErrorEvent(
    val cause: Throwable,
) : StatusEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorEvent) return false
        return cause == other.cause
    }

    override fun hashCode(): Int = cause.hashCode()

    override fun toString(): String = "Error(cause=$cause)"
}
