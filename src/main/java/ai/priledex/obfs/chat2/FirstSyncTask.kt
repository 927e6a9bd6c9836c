/*
 * Calls sync on notifyMessageDeliveredUseCase, passing maxDepth through unchanged.
 */
package ai.priledex.obfs.chat2

internal class FirstSyncTask(private val viewModel: ChatProcessorImpl, private val maxDepth: Long) {
    suspend fun run() {
        viewModel.notifyMessageDeliveredUseCase.sync(maxDepth)
    }
}
