package ai.priledex.progress

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Relays the values collected from [first] to this [ProducerScope] through a
 * [Channel.CONFLATED] channel, waiting 300 ms after each value sent.
 * @param first the [MutableStateFlow] to be collected
 */
suspend inline fun ProducerScope<Any?>.ChannelRelayScope(first: MutableStateFlow<Any?>) = coroutineScope {
    // Conflated, so values arriving during the pause collapse to the newest. If A, B and C arrive
    // within 300 ms, A is sent, then C.
    val channelScope = Channel<Any?>(capacity = Channel.CONFLATED)
    val launchScope = launch {
        while (true) {
            // Sends through the ProducerScope and suspends while its channel is full.
            send(channelScope.receive())
            delay(300L)
        }
    }
    first.collect(ChannelFlowCollector(channel = channelScope))
    launchScope.cancel()
}
