/*
 * Wraps a shared flow so that emitting a value is a single suspending call.
 */
package ai.priledex.obfs.download

import kotlinx.coroutines.flow.MutableSharedFlow

internal class EmitValueAction(
    private val flow: MutableSharedFlow<Any?>
) {
    suspend operator fun invoke(value: Any?) {
        flow.emit(value)
    }
}
