/*
 * Enumerates the error kinds: unknown, cancelled, or out of order.
 */
package ai.priledex

enum class PriledexError {
    UNKNOWN, CANCELLED, OUT_OF_ORDER
}
