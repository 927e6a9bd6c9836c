/*
 * Waits five seconds, then launches a session start in the view model. A failure in that job is
 * reported through handleInitializationFailure with false.
 */
package ai.priledex.chat

import ai.priledex.obfs.fragment.launchInViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedInitSuspend(private val viewModel: ChatViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(5000L)
        viewModel.launchInViewModel(onError = { viewModel.handleInitializationFailure(false) }) { SessionStartJob(viewModel, true).invoke() }
    }
}
