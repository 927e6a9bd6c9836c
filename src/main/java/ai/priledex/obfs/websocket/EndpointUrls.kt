package ai.priledex.obfs.websocket

/**
 * Builds the chat server's endpoint URLs (see EndpointUrlBuilder).
 */
interface EndpointUrls
