package ai.priledex.progress

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes every value of a flow into a channel.
 */
class ChannelFlowCollector(private val channel: Channel<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        channel.send(value)
    }
}
