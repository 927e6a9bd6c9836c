/*
 * Single-method callback that is not a fun interface, so Kotlin lambdas cannot implement it.
 */
package ai.priledex

interface PriledexOnSessionTimeoutListener {
    fun onSessionTimeout()
}
