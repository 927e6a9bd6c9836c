/*
 * Debounces incomingEvents, so only the last event after 2500 ms of quiet passes.
 */
package ai.priledex.obfs.chat2

import kotlinx.coroutines.flow.debounce

internal class DebouncedStateLambda(private val viewModel: ChatProcessorImpl) {
    operator fun invoke() =
        viewModel.incomingEvents
            .debounce(2500L)
}
