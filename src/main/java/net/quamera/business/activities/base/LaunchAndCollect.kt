package net.quamera.business.activities.base

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Collects data from provided [Channel] and invokes given [action] using [ActionFlowCollector].
 */
internal suspend fun launchAndCollect(channel: Channel<Any?>, action: (data: Any?) -> Unit) {
    // Suspends until the channel closes; each value reaches only one collector.
    channel.receiveAsFlow()
        .collect(ActionFlowCollector(action))
}
