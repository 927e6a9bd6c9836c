/*
 * Runs ParallelSyncTask inside coroutineScope, so run returns only after both syncs finish, and a
 * failure cancels the other.
 */
package ai.priledex.obfs.chat2

import kotlinx.coroutines.coroutineScope

internal class ParallelSyncScope(private val viewModel: ChatProcessorImpl, private val maxDepth: Long) {
    suspend fun run() {
        coroutineScope {
            with(ParallelSyncTask(viewModel, maxDepth)) { syncBoth() }
        }
    }
}
