/*
 * Supplies the shared text events debounced by 200 ms, so only the last text emitted before 200 ms
 * of quiet passes through.
 */
package ai.priledex.chat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce

internal class DebouncedFlowLambda(private val viewModel: ChatViewModel) : () -> Flow<String> {
    override fun invoke(): Flow<String> {
        return viewModel.sharedEvents.debounce(200L)
    }
}
