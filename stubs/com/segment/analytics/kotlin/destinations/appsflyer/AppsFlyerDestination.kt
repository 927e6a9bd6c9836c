// Stand-in for Segment's AppsFlyer destination for analytics-kotlin (not served by the registry): it passes
// identify and track events on to the AppsFlyer SDK (served).
package com.segment.analytics.kotlin.destinations.appsflyer

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.IdentifyEvent
import com.segment.analytics.kotlin.core.TrackEvent
import com.segment.analytics.kotlin.core.platform.DestinationPlugin
import kotlinx.serialization.json.JsonPrimitive

class AppsFlyerDestination(private val context: Context) : DestinationPlugin() {
    override val key: String = "AppsFlyer"

    override fun identify(payload: IdentifyEvent): BaseEvent {
        AppsFlyerLib.getInstance().setCustomerUserId(payload.userId)
        return payload
    }

    override fun track(payload: TrackEvent): BaseEvent {
        val values = payload.properties.mapValues { (_, value) -> (value as? JsonPrimitive)?.content ?: value.toString() }
        AppsFlyerLib.getInstance().logEvent(context, payload.event, values)
        return payload
    }
}
