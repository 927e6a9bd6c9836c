package ai.priledex.obfs.links

/**
 * Passes the links the user taps on to the chat screen (see ChannelUrlClickNotifier).
 */
interface UrlClickNotifier
