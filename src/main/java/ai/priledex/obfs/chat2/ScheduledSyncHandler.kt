/*
 * Queues one parallel read-and-delivered sync on taskQueue through launchGuarded, passing no
 * onError argument.
 */
package ai.priledex.obfs.chat2

import ai.priledex.progress.FlowTasks.launchGuarded

internal class ScheduledSyncHandler(private val viewModel: ChatProcessorImpl) {
    operator fun invoke(maxDepth: Long) {
        viewModel.taskQueue.launchGuarded(
            action = { ParallelSyncScope(viewModel, maxDepth).run() },
        )
    }
}
