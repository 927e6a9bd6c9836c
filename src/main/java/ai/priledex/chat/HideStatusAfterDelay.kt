/*
 * After three seconds, resets the connection status to NoNotification. If the job is cancelled
 * during the delay, the status stays shown.
 */
package ai.priledex.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class HideStatusAfterDelay(private val viewModel: ChatViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(3000L)
        viewModel.connectionStatusState.value = NoNotification
    }
}
