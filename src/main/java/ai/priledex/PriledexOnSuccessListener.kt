package ai.priledex

/**
 * Told when an SDK call succeeds. A fun interface, so Kotlin callers can pass a lambda.
 */
fun interface PriledexOnSuccessListener {
    fun onSuccess()
}
