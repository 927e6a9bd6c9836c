/*
 * Polls every second, after a one-second start delay, and restarts the chat's topic subscription
 * whenever the processor is ready, connectivity reports connected and the chat state is not
 * ConnectedState; the processor's shared lastUpdateTime limits restarts.
 */
package ai.priledex.obfs.chat2

import ai.priledex.obfs.network.ConnectedState
import ai.priledex.obfs.network.ConnectivityMonitor
import ai.priledex.progress.FlowTasks.launchGuarded
import kotlinx.coroutines.delay

internal class ConnectionWatchdog(private val viewModel: ChatProcessorImpl) {
    suspend fun watch() {
        delay(1_000)

        // Never exits on its own; it stops only when the calling coroutine is cancelled at a
        // delay.
        while (true) {
            if (
                viewModel.isReady &&
                (viewModel.checkInternetConnectionStatusUseCase.internetConnectionStatusChecker as ConnectivityMonitor).isConnected() &&
                viewModel.chatState !is ConnectedState
            ) {
                val currentTime = System.currentTimeMillis()
                // Resubscribe at most once every 5 seconds
                if (currentTime - viewModel.lastUpdateTime >= 5000) {
                    viewModel.lastUpdateTime = currentTime
                    // Old subscriptions and the previous job are cancelled before a new
                    // TopicFlowJob starts, so a single collection runs; failures go to
                    // SubscriptionErrorLogger.
                    viewModel.clearAllSubscriptionsUseCase.subscriptionManager.cancelAll()
                    viewModel.collectionJob?.cancel()
                    viewModel.collectionJob = null
                    viewModel.collectionJob =
                        viewModel.taskQueue.launchGuarded(
                            onError = { SubscriptionErrorLogger().log(it) },
                            action = { TopicFlowJob(viewModel).run() },
                        )
                }
            }
            delay(1_000)
        }
    }
}
