// Stand-in for Iterable's embedded messages (see IterableApi.kt): the manager holds the messages of each
// placement (none arrive, as the service can't be reached) and the session keeps its impressions.
package com.iterable.iterableapi

class IterableEmbeddedManager internal constructor() {
    private val messages = HashMap<Long, List<IterableEmbeddedMessage>>()
    val embeddedSessionManager = EmbeddedSessionManager()

    /**
     * Nothing fills the map, so each placement gives null; the real manager holds messages synced
     * from Iterable.
     */
    fun getMessages(placementId: Long): List<IterableEmbeddedMessage>? = synchronized(messages) { messages[placementId] }
}

class EmbeddedSessionManager internal constructor() {
    private var sessionStart: Long? = null
    private val impressionStarts = HashMap<String, Long>()
    val impressionDurations = HashMap<String, Long>()

    fun startSession() {
        sessionStart = System.currentTimeMillis()
    }

    fun startImpression(messageId: String?, placementId: Long) {
        if (sessionStart != null && messageId != null) impressionStarts[messageId] = System.currentTimeMillis()
    }

    fun pauseImpression(messageId: String) {
        impressionStarts.remove(messageId)?.let { start ->
            impressionDurations[messageId] = (impressionDurations[messageId] ?: 0L) + System.currentTimeMillis() - start
        }
    }

    /**
     * Sends nothing, unlike the real manager, which reports the session to Iterable.
     */
    fun endSession() {
        impressionStarts.keys.toList().forEach { pauseImpression(it) }
        sessionStart = null
    }
}

class IterableEmbeddedMessage(val metadata: EmbeddedMessageMetadata, val elements: EmbeddedMessageElements?)

class EmbeddedMessageMetadata(val messageId: String, val placementId: Long, val campaignId: Int?)

class EmbeddedMessageElements(val title: String?, val body: String?, val buttons: List<EmbeddedMessageElementsButton>?)

class EmbeddedMessageElementsButton(val id: String, val title: String?, val action: EmbeddedMessageElementsButtonAction?)

class EmbeddedMessageElementsButtonAction(val type: String, val data: String?)
