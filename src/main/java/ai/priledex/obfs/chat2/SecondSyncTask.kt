/*
 * Calls sync on notifyMessageReadUseCase with maxDepth; ParallelSyncTask runs it beside
 * FirstSyncTask.
 */
package ai.priledex.obfs.chat2

internal class SecondSyncTask(private val viewModel: ChatProcessorImpl, private val maxDepth: Long) {
    suspend fun run() {
        viewModel.notifyMessageReadUseCase.sync(maxDepth)
    }
}
