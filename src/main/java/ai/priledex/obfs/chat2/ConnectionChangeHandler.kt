/*
 * Handles each (old, new) chat-state pair by always storing the new state, then acting only when
 * connectivity flips. On entering ConnectedState it queues a connection-id send and zeroes
 * lastUpdateTime. If an error was flagged, it also sets connectionStatusFlow true unless offline
 * and refetches history. On leaving ConnectedState it queues a chat event and, if an error was
 * flagged, marks the processor disposed and posts a connection-error notice. The shared
 * errorReported ref links the two branches across calls.
 */
package ai.priledex.obfs.chat2

import ai.priledex.obfs.chat.GlobalNotification
import ai.priledex.obfs.network.ChatState
import ai.priledex.obfs.network.ChatStateImpl
import ai.priledex.obfs.network.ConnectedState
import ai.priledex.progress.FlowTasks.launchGuarded
import kotlin.jvm.internal.Ref

internal class ConnectionChangeHandler(
    private val viewModel: ChatProcessorImpl,
    private val errorReported: Ref.BooleanRef,
) {
    suspend operator fun invoke(pair: Pair<ChatState, ChatState>) {
        val (oldState, newState) = pair
        viewModel.chatState = newState
        val wasConnected = oldState is ConnectedState
        val isConnected = newState is ConnectedState
        if (!wasConnected && isConnected) {
            viewModel.taskQueue.launchGuarded(
                onError = { WebsocketConnectedLogger(it).log() },
                action = { ConnectionIdSender(viewModel).send() },
            )
            viewModel.lastUpdateTime = 0L
            val error = viewModel.errorState.value == true
            if (error) {
                if (!viewModel.isOffline) viewModel.connectionStatusFlow.value = true
                // isDisposed is set by a drop with a flagged error and cleared here, so history is
                // refetched once per such drop.
                if (viewModel.isDisposed) {
                    viewModel.isDisposed = false
                    // 30 days from now
                    val expiresAt = System.currentTimeMillis() + 2592000000L
                    viewModel.pendingJob?.cancel()
                    viewModel.pendingJob = viewModel.taskQueue.launchGuarded(
                        onError = { HistoryFetchErrorHandler(viewModel).handle(it) },
                        action = { FetchMessagesJob(viewModel, expiresAt).run() },
                    )
                }
            }
            // The restored notice is posted only after a drop that reported an error, and only
            // while errorState is still true.
            if (errorReported.element) {
                errorReported.element = false
                if (error) {
                    viewModel.globalNotificationNotifier.globalNotifications.tryEmit(GlobalNotification.CHAT_CONNECTION_RESTORED)
                }
            }
        } else if (wasConnected && !isConnected) {
            // chatId is null unless the new state is a ChatStateImpl, in which case an empty id is
            // sent.
            val chatId = (newState as? ChatStateImpl)?.chatId
            viewModel.taskQueue.launchGuarded(
                onError = { WebsocketDisconnectedLogger(it).log() },
                action = { ChatEventSender(viewModel, chatId.orEmpty()).send() },
            )
            val hadError = viewModel.errorState.value == true
            if (hadError) {
                viewModel.isDisposed = true
                viewModel.globalNotificationNotifier.globalNotifications.tryEmit(GlobalNotification.CHAT_CONNECTION_ERROR)
                errorReported.element = true
                viewModel.isDisposed = true
                viewModel.connectionStatusFlow.value = false
            }
        }
    }
}
