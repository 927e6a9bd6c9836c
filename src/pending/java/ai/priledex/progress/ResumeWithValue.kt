package ai.priledex.progress

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ResumeWithValue(private val value: Any?) : (CancellableContinuation<Any?>) -> Unit {
    /**
     * Resumes the suspended caller with the stored value, which may be null.
     */
    override fun invoke(continuation: CancellableContinuation<Any?>) {
        continuation.resume(value = value)
    }
}
