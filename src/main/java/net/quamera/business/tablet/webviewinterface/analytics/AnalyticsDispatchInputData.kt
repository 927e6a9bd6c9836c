package net.quamera.business.tablet.webviewinterface.analytics

import com.google.gson.annotations.SerializedName

/**
 * [AnalyticsDispatchInputData.eventName] - Name of the triggered tracking event.
 * [AnalyticsDispatchInputData.properties] - Map HashMap<String, Object> with variables
 * which should be sent for current [AnalyticsDispatchInputData.eventName].
 */
class AnalyticsDispatchInputData(
        @SerializedName("event_name") val eventName: String? = null,
        @SerializedName("properties") val properties: HashMap<String, Any?>? = null
)
