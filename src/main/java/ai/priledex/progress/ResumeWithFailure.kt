/*
 * Resumes a given cancellable continuation by throwing the stored cause at its suspension point.
 */
package ai.priledex.progress

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

class ResumeWithFailure<T>(private val cause: Throwable) : (CancellableContinuation<T>) -> Unit {
    override fun invoke(continuation: CancellableContinuation<T>) {
        // A continuation may be resumed only once; a second resume throws IllegalStateException.
        continuation.resumeWithException(exception = cause)
    }
}
