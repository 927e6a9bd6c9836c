/*
 * Sends onboarding action reports through the injected AnalyticsSender and takes the rest of its
 * behaviour from CommonRealAnalyticsResolver. Each report is built as one event and sent in the
 * same call. No state is kept between calls.
 */
package net.quamera.kmp.business.onboarding.base.resolvers

import net.quamera.kmp.business.onboarding.analytics.AnalyticsConstants
import net.quamera.kmp.business.onboarding.analytics.AnalyticsSender
import net.quamera.kmp.common.logic.analytics.AnalyticsEventData
import net.quamera.kmp.common.logic.analytics.EventDestinationType
import net.quamera.kmp.common.logic.resolvers.CommonRealAnalyticsResolver

class RealAnalyticsResolver(private val sender: AnalyticsSender) : CommonRealAnalyticsResolver(), AnalyticsResolver {

    override fun reportBusinessOnBoardingAction(eventAction: String, screenName: String) {
        // The event carries the action and screen under the keys event_action and screen_name, and
        // its only destination is Firebase.
        val eventData = AnalyticsEventData(
            AnalyticsConstants.Event.BUSINESS_ONBOARDING_ACTION.getEventName(),
            mutableMapOf(
                "event_action" to eventAction,
                "screen_name" to screenName,
            ).toMutableMap(),
            listOf(
                EventDestinationType.FIREBASE,
            ),
        )
        sender.sendEvent(eventData)
    }
}
