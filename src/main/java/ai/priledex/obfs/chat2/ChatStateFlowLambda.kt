package ai.priledex.obfs.chat2

import ai.priledex.obfs.network.ChatState
import ai.priledex.obfs.network.StatusReporter
import kotlinx.coroutines.flow.Flow

internal class ChatStateFlowLambda(private val viewModel: ChatProcessorImpl) {
    /**
     * Pairs consecutive websocket statuses; the cast throws unless the repository is a
     * WebSocketRepository.
     */
    operator fun invoke(): Flow<Pair<ChatState, ChatState>> =
        PairedStateFlow(
            source = (viewModel.subscribeToWebSocketConnectionStatusChangesUseCase.webSocketConnectionStatusChecker as StatusReporter).distinctEvents,
        )
            .pairs()
}
