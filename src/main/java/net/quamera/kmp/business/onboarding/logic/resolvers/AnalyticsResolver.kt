/*
 * Declares the onboarding analytics contract on top of the common one: screen opens, generic
 * actions, services actions, service hints and ready-made events. Every report takes plain strings
 * for the action and the screen name. The interface sets no order of calls.
 */
package net.quamera.kmp.business.onboarding.logic.resolvers

import net.quamera.kmp.common.logic.analytics.AnalyticsEventData
import net.quamera.kmp.common.logic.analytics.AnalyticsScreen
import net.quamera.kmp.common.logic.resolvers.CommonAnalyticsResolver

interface AnalyticsResolver : CommonAnalyticsResolver {
    fun screenOpen(analyticsScreen: AnalyticsScreen)

    fun reportBusinessOnBoardingAction(eventAction: String, screenName: String)

    /**
     * A call with only eventAction and screenName resolves to the two-argument overload, because
     * Kotlin prefers a candidate that needs no default values. A bare null third argument is
     * ambiguous between this overload and the next, so it must be named.
     */
    fun reportBusinessOnBoardingAction(
        eventAction: String,
        screenName: String,
        message: String? = null,
    )

    fun reportBusinessOnBoardingAction(
        eventAction: String,
        screenName: String,
        additionalProperties: Map<String, Any?>? = null
    )

    fun reportServicesAction(
        eventAction: String,
        screenName: String,
        source: String? = null,
        serviceTypeId: Int? = null,
        serviceId: Int? = null,
        text: String? = null,
    )

    fun reportBusinessOnBoardingActionForServices(
        eventAction: String,
        screenName: String,
        pageSource: String?,
        numberOfServices: Int? = null,
    )

    fun reportBusinessOnBoardingActionForServicesHints(
        eventAction: String,
        screenName: String,
        suggestedServicesLeft: Int, // number of suggested services that are left
        internalNames: List<String>? = null
    )

    fun oldSegmentIdentify(eventName: String)

    fun sendEvent(analyticsEventData: AnalyticsEventData)
}
