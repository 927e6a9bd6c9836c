package ai.priledex.obfs.network

/**
 * State of the subscription web socket: connected, or not connected for the reason given.
 */
sealed class ChatState
