/*
 * Turns a stream of booleans into (previous, current) pairs, keeping the prior value in a shared
 * reference so that nothing is emitted until one value has been stored.
 */
package ai.priledex.obfs.download

import ai.priledex.progress.Placeholders
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class DistinctUntilChangedCollector(
    private val lastValue: Ref.ObjectRef<Any?>,
    private val downstream: FlowCollector<Pair<Boolean, Boolean>>
): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val previous = lastValue.element
        // Placeholders.Unset means no value has arrived yet, so the first value is only recorded.
        if (previous !== Placeholders.Unset)
            downstream.emit(previous as Boolean to value)
        lastValue.element = value
    }
}
