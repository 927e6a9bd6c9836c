package ai.priledex.obfs.chat2

import ai.priledex.obfs.network.ChatState
import ai.priledex.obfs.network.StatusReporter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

internal class ChatStateFlowLambda(private val viewModel: ChatProcessorImpl) {
    /**
     * Pairs consecutive websocket statuses; the cast throws unless the repository is a
     * WebSocketRepository. The first status (the reporter replays the latest one, which is
     * ConnectedState when the socket opened before this collector started, or is still open from
     * an earlier chat screen) is paired with the processor's own state, so that connect is not lost.
     */
    operator fun invoke(): Flow<Pair<ChatState, ChatState>> =
        PairedStateFlow(
            source = (viewModel.subscribeToWebSocketConnectionStatusChangesUseCase.webSocketConnectionStatusChecker as StatusReporter).distinctEvents
                .onStart { emit(viewModel.chatState) },
        )
            .pairs()
}
