package ai.priledex.obfs.websocket

/**
 * What happened to the subscription web socket: opened, failed or closed.
 */
internal sealed class StatusEvent
