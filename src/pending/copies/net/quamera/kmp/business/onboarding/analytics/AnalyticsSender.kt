/*
 * Defines the single entry point for dispatching prepared analytics event data.
 */
package net.quamera.kmp.business.onboarding.analytics

import net.quamera.kmp.common.logic.analytics.AnalyticsEventData

interface AnalyticsSender {
    fun sendEvent(analyticsEventData: AnalyticsEventData)
}
