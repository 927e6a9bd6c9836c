/*
 * Describes an app lifecycle event for a conversation as "app_lifecycle" plus two string
 * attributes.
 */
package ai.priledex.obfs.analytics

data class AppLifecycleEvent(val event: String, val conversationId: String) : Attributed(
    "app_lifecycle",
    mapOf("event" to event, "conversationId" to conversationId),
) {
    override fun toString(): String = "AppLifecycle(event=$event, conversationId=$conversationId)"
}
