/*
 * Contract for delivering analytics events, screen-open reports and an oldSegmentIdentify call
 * keyed by event name.
 */
package net.quamera.kmp.business.onboarding.logic.utils.analytics

import net.quamera.kmp.common.logic.analytics.AnalyticsEventData
import net.quamera.kmp.common.logic.analytics.AnalyticsScreen

interface AnalyticsSender {
    fun sendEvent(analyticsEventData: AnalyticsEventData)

    fun screenOpen(analyticsScreen: AnalyticsScreen)

    fun oldSegmentIdentify(eventName: String)
}
