/*
 * Runs session start-up by first fetching the widget configuration on the IO dispatcher. Only for
 * an active widget does it then mark the processor connected, hook it to the process lifecycle,
 * and start collecting network, conversation and session event flows on the processor's task
 * queue. An out-of-order widget goes to the view model's initialization failure handling. For
 * every status, the online state is set from the start result at the end.
 */
package ai.priledex.chat

import ai.priledex.PriledexLogger
import ai.priledex.obfs.chat.GlobalNotification
import ai.priledex.obfs.chat.WidgetStatus
import ai.priledex.chat.remote.WidgetConfigFetcher
import ai.priledex.progress.FlowTasks
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.withContext

internal class SessionStartJob(
    private val viewModel: ChatViewModel,
    private val reconnected: Boolean,
) {
    suspend operator fun invoke() {
        // Only the ACTIVE branch below clears this flag. Other statuses leave it true within this
        // method.
        viewModel.isConnectingState.value = true

        val fetcher = WidgetConfigFetcher(viewModel.getWidgetConfigUseCase.widgetConfigRepository)
        val startResult = withContext(viewModel.dispatchersProvider.ioDispatcher) { fetcher.fetch() }
        when (startResult.status) {
            WidgetStatus.ACTIVE -> {
                viewModel.isConnectingState.value = false
                // The caller supplies reconnected, and only when it is true is a
                // restored-connection notification emitted.
                if (reconnected) {
                    viewModel.globalNotificationNotifier.globalNotifications.tryEmit(GlobalNotification.CHAT_CONNECTION_RESTORED)
                }

                val processor = viewModel.chatProcessor
                processor.connectionStatusFlow.value = true
                // The process lifecycle observer is registered only once; a failure is only logged.
                if (!processor.isLifecycleObserverRegistered) {
                    runCatching {
                        ProcessLifecycleOwner.get().lifecycle.addObserver(processor.processLifecycleObserver)
                        // The flag is set only after addObserver returns, so a throwing
                        // registration leaves it false and a later run tries again.
                        processor.isLifecycleObserverRegistered = true
                        // Read right after registering, so isAppStarted and the connect decision
                        // match the lifecycle state at registration time.
                        val isStarted = ProcessLifecycleOwner.get().lifecycle.currentState
                            .isAtLeast(Lifecycle.State.STARTED)
                        processor.isAppStarted.value = isStarted
                        FlowTasks.collectProgress(
                            scope = processor.taskQueue,
                            flowProvider = { processor.appStateChanges() },
                            onError = { PriledexLogger.d(it) },
                            onEach = { processor.onAppStateChanged(it) },
                        )
                        if (isStarted) {
                            processor.connect()
                        }
                    }.exceptionOrNull()?.let {
                        PriledexLogger.d("PriledexSdk: app lifecycle observer register failed", it)
                    }
                }

                var connectionErrorShown = false
                // With no connection at start, the error is shown at once, and the connection
                // status set true above is turned back to false.
                if (!processor.checkInternetConnectionStatusUseCase.internetConnectionStatusChecker.isConnected()) {
                    processor.globalNotificationNotifier.globalNotifications.tryEmit(GlobalNotification.CHAT_CONNECTION_ERROR)
                    connectionErrorShown = true
                    processor.hadConnectionError = true
                    processor.connectionStatusFlow.value = false
                }
                // connectionErrorShown tells the network handler whether the start-up error
                // notification was already emitted.
                FlowTasks.collectProgress(
                    scope = processor.taskQueue,
                    flowProvider = { processor.networkChanges() },
                    onEach = { processor.onNetworkChanged(it, connectionErrorShown) },
                )
                FlowTasks.collectProgress(
                    scope = processor.taskQueue,
                    flowProvider = { processor.conversationChanges() },
                    onEach = { processor.onConversationChanged(it) },
                )
                FlowTasks.collectProgress(
                    scope = processor.taskQueue,
                    flowProvider = { processor.sessionEvents() },
                    onEach = { processor.onSessionEvent(it) },
                )
            }
            WidgetStatus.OUT_OF_ORDER -> viewModel.handleInitializationFailure(true)
            else -> {}
        }

        // The online indicator is the inverse of the offline flag of the start result.
        viewModel.isOnlineState.value = !startResult.whitelabel
    }
}
