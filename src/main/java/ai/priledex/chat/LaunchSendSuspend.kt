/*
 * Runs the send by handing a SendTextSuspend action to launchInViewModel, rather than fetching
 * directly in this coroutine.
 */
package ai.priledex.chat

import ai.priledex.obfs.fragment.launchInViewModel

internal class LaunchSendSuspend(private val viewModel: ChatViewModel) : suspend (String) -> Unit {
    override suspend fun invoke(text: String) {
        viewModel.launchInViewModel(action = SendTextSuspend(viewModel, text))
    }
}
