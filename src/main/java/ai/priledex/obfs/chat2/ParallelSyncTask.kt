/*
 * Starts the read and delivered syncs as concurrent async children of the caller's scope and
 * suspends until both complete; awaitAll rethrows a failure.
 */
package ai.priledex.obfs.chat2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class ParallelSyncTask(private val viewModel: ChatProcessorImpl, private val maxDepth: Long) {
    suspend fun CoroutineScope.syncBoth() {
        awaitAll(
            async { SecondSyncTask(viewModel, maxDepth).run() },
            async { FirstSyncTask(viewModel, maxDepth).run() }
        )
    }
}
