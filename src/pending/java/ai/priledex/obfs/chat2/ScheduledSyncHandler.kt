package ai.priledex.obfs.chat2

import ai.priledex.progress.FlowTasks

internal class ScheduledSyncHandler(private val viewModel: ChatProcessorImpl) {
    operator fun invoke(maxDepth: Long) {
        // Queues the paired syncs on the task queue rather than suspending the caller.
        FlowTasks.launchGuarded(
            sync = { ParallelSyncScope(viewModel, maxDepth).run() },
            queue = viewModel.taskQueue,
        )
    }
}
