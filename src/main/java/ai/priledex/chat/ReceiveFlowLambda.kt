/*
 * Exposes link clicks as a flow read from the notifier's channel, so each click reaches only one
 * collector. The cast throws if urlClickNotifier is not a ChannelUrlClickNotifier.
 */
package ai.priledex.chat

import ai.priledex.obfs.links.ChannelUrlClickNotifier
import ai.priledex.obfs.links.LinkClickData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

internal class ReceiveFlowLambda(private val viewModel: ChatViewModel) : () -> Flow<LinkClickData> {
    override fun invoke(): Flow<LinkClickData> {
        return (viewModel.urlClickNotifier as ChannelUrlClickNotifier).channel.receiveAsFlow()
    }
}
