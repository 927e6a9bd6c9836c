/*
 * Coroutine action, started by LaunchSendSuspend, that passes its captured text to the message
 * preview use case's fetchConversation.
 */
package ai.priledex.chat

import kotlinx.coroutines.CoroutineScope

internal class SendTextSuspend(private val viewModel: ChatViewModel, private val text: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateMessagePreviewUseCase.fetchConversation(text)
    }
}
