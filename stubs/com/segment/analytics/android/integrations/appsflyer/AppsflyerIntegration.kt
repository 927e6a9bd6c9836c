// Stand-in for Segment's AppsFlyer integration for analytics-android (not served by the registry): it
// passes Segment's identify and track calls on to the AppsFlyer SDK (served).
package com.segment.analytics.android.integrations.appsflyer

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.segment.analytics.Analytics
import com.segment.analytics.ValueMap
import com.segment.analytics.integrations.IdentifyPayload
import com.segment.analytics.integrations.Integration
import com.segment.analytics.integrations.TrackPayload

class AppsflyerIntegration internal constructor(
    private val context: Context,
    private val appsFlyer: AppsFlyerLib,
) : Integration<AppsFlyerLib>() {

    override fun identify(identify: IdentifyPayload) {
        appsFlyer.setCustomerUserId(identify.userId())
    }

    override fun track(track: TrackPayload) {
        appsFlyer.logEvent(context, track.event(), track.properties().toMap())
    }

    override fun getUnderlyingInstance(): AppsFlyerLib = appsFlyer

    companion object {
        const val KEY = "AppsFlyer"

        @JvmField
        val FACTORY: Factory = object : Factory {
            // Settings are ignored: the real factory reads the AppsFlyer dev key from them and
            // initializes the SDK, and this one does neither.
            override fun create(settings: ValueMap, analytics: Analytics): Integration<*> =
                AppsflyerIntegration(analytics.application, AppsFlyerLib.getInstance())

            override fun key(): String = KEY
        }
    }
}
