package ai.priledex.obfs.links

import kotlinx.coroutines.channels.Channel

/**
 * Tapped links wait in a channel until the chat screen takes them.
 */
internal class ChannelUrlClickNotifier : UrlClickNotifier {
    val channel: Channel<LinkClickData> = Channel(Channel.UNLIMITED)
}
