/*
 * Resumes a given cancellable continuation with the stored value, so the suspended caller returns
 * it.
 */
package ai.priledex.progress

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ResumeWithValue<T>(private val value: T) : (CancellableContinuation<T>) -> Unit {
    override fun invoke(continuation: CancellableContinuation<T>) {
        continuation.resume(value = value)
    }
}
