package ai.priledex.chat

import ai.priledex.PriledexLogger
import ai.priledex.obfs.chat.GlobalNotification
import ai.priledex.obfs.chat.StartResultKind
import ai.priledex.progress.FlowTasks
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.withContext

internal class SessionStartJob(
    private val viewModel: ChatViewModel,
    private val reconnected: Boolean,
) {
    /**
     * Marks the chat as connecting, fetches the widget config on the IO dispatcher, and wires the
     * processor's collectors only when the start succeeds.
     */
    suspend operator fun invoke() {
        viewModel.isConnectingState.value = true

        val fetcher = viewModel.getWidgetConfigUseCase.fetcher
        val startResult = withContext(fetcher.dispatchers.ioDispatcher) { fetcher.fetch() }
        when (startResult.kind) {
            StartResultKind.SUCCESS -> {
                viewModel.isConnectingState.value = false
                if (reconnected) {
                    viewModel.globalNotificationNotifier.notify(GlobalNotification.CHAT_CONNECTION_RESTORED)
                }

                val processor = viewModel.chatProcessor
                processor.isConnected.value = true
                // The process lifecycle observer is registered only once; a failure is only logged.
                if (!processor.lifecycleObserverRegistered) {
                    runCatching {
                        ProcessLifecycleOwner.get().lifecycle.addObserver(processor.appLifecycleObserver)
                        // The flag is set right after addObserver, so a failure in the steps below
                        // does not lead to a second registration on a later start.
                        processor.lifecycleObserverRegistered = true
                        val isStarted = ProcessLifecycleOwner.get().lifecycle.currentState
                            .isAtLeast(Lifecycle.State.STARTED)
                        // isAppStarted is seeded from the current lifecycle state before app state
                        // changes are collected.
                        processor.isAppStarted.value = isStarted
                        FlowTasks.launchCollect(
                            scope = processor.taskScope,
                            source = { processor.appStateChanges() },
                            onError = PriledexLogger::d,
                            collector = { processor.onAppStateChanged(it) },
                        )
                        if (isStarted) {
                            processor.onAppStarted()
                        }
                    }.exceptionOrNull()?.let {
                        PriledexLogger.d("PriledexSdk: app lifecycle observer register failed", it)
                    }
                }

                // The collector below captures this variable, and nothing changes it after that
                // collector is launched.
                var connectionErrorShown = false
                if (!processor.networkState.monitor.isNetworkAvailable()) {
                    processor.notifier.notify(GlobalNotification.CHAT_CONNECTION_ERROR)
                    connectionErrorShown = true
                    processor.hadConnectionError = true
                    // Reverts the isConnected set above when the network is unavailable at start.
                    processor.isConnected.value = false
                }
                FlowTasks.launchCollect(
                    scope = processor.taskScope,
                    source = { processor.networkChanges() },
                    collector = { processor.onNetworkChanged(it, connectionErrorShown) },
                )
                FlowTasks.launchCollect(
                    scope = processor.taskScope,
                    source = { processor.conversationChanges() },
                    collector = { processor.onConversationChanged(it) },
                )
                FlowTasks.launchCollect(
                    scope = processor.taskScope,
                    source = { processor.sessionEvents() },
                    collector = { processor.onSessionEvent(it) },
                )
            }
            // For NO_SESSION_FOUND and the remaining kinds, isConnectingState is not cleared here.
            StartResultKind.NO_SESSION_FOUND -> viewModel.handleInitializationFailure(true)
            else -> {}
        }

        // The online indicator is the inverse of the offline flag of the start result.
        viewModel.isOnlineState.value = !startResult.offline
    }
}
