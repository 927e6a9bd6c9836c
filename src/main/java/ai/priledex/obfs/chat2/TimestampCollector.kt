package ai.priledex.obfs.chat2

import kotlinx.coroutines.flow.FlowCollector

private class TimestampCollector(
    private val collector: FlowCollector<Long>,
    private val viewModel: ChatProcessorImpl,
) : FlowCollector<Unit> {
    // Forwards the latest message timestamp, if any, on every upstream tick
    override suspend fun emit(value: Unit) {
        // The timestamp is read on every tick, so the same value is emitted again if it has not
        // changed.
        viewModel.lastMessageTimestamp?.let {
            collector.emit(it)
        }
    }
}
