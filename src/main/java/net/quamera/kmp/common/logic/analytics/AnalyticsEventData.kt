/*
 * One analytics event: its name, properties that may be null, and destination types.
 */
package net.quamera.kmp.common.logic.analytics

data class AnalyticsEventData(
    val eventName: String,
    val properties: Map<String, Any?>,
    val eventTypes: List<EventDestinationType>
)
