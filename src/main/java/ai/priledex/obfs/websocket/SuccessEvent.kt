package ai.priledex.obfs.websocket

/**
 * The web socket opened.
 */
internal object SuccessEvent : StatusEvent()
