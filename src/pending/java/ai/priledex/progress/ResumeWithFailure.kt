package ai.priledex.progress

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

class ResumeWithFailure(private val cause: Throwable) : (CancellableContinuation<Any?>) -> Unit {
    /**
     * Makes the suspended call throw the stored cause where it resumed.
     */
    override fun invoke(continuation: CancellableContinuation<Any?>) {
        continuation.resumeWithException(exception = cause)
    }
}
