/*
 * Pairs each incoming state with the one before it, keeping the earlier value in a Ref slot that
 * PairedStateFlow creates for each collection.
 */
package ai.priledex.obfs.chat2

import ai.priledex.obfs.network.ChatState
import ai.priledex.progress.Placeholders
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Emits (previous, current) pairs; the first value only primes the previous slot.
internal class StatePairCollector(
    private val lastValue: Ref.ObjectRef<Any?>,
    private val downstream: FlowCollector<Pair<ChatState, ChatState>>,
) : FlowCollector<ChatState> {
    override suspend fun emit(value: ChatState) {
        val previous = lastValue.element
        // Compares by identity against Unset, so inputs A, B, C yield (A, B), then (B, C).
        if (previous !== Placeholders.Unset) {
            downstream.emit((previous as ChatState) to value)
        }
        lastValue.element = value
    }
}
