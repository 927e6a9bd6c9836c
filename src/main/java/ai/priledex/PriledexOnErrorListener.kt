package ai.priledex

/**
 * Told when an SDK call fails. A fun interface, so Kotlin callers can pass a lambda.
 */
fun interface PriledexOnErrorListener {
    fun onError(error: PriledexError)
}
