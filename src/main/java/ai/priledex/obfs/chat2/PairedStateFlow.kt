/*
 * Turns a ChatState flow into (previous, current) pairs. Each collection gets its own Unset-primed
 * slot, so n source values yield n−1 pairs and collectors never share history.
 */
package ai.priledex.obfs.chat2

import ai.priledex.obfs.network.ChatState
import ai.priledex.progress.Placeholders
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PairedStateFlow(private val source: Flow<ChatState>) {
    fun pairs(): Flow<Pair<ChatState, ChatState>> = flow {
        val lastValue = Ref.ObjectRef<Any?>().apply { element = Placeholders.Unset }
        source.collect(
            StatePairCollector(
                lastValue = lastValue,
                downstream = this,
            ),
        )
    }
}
