/*
 * Gives tests an AnalyticsResolver that accepts every analytics call and discards it, since each
 * override declared here has an empty body. Everything else comes from CommonMockUtilsResolver.
 * The class is open, so a test subclass can override any of these methods to record what was
 * reported.
 */
package net.quamera.kmp.business.onboarding.logic.mocks.resolvers

import net.quamera.kmp.business.onboarding.logic.resolvers.AnalyticsResolver
import net.quamera.kmp.common.logic.analytics.AnalyticsEventData
import net.quamera.kmp.common.logic.analytics.AnalyticsScreen
import net.quamera.kmp.common.logic.mocks.resolvers.CommonMockUtilsResolver

open class MockAnalyticsResolver : CommonMockUtilsResolver(), AnalyticsResolver {
    override fun sendEvent(analyticsEventData: AnalyticsEventData) {}

    override fun screenOpen(analyticsScreen: AnalyticsScreen) {}

    override fun reportBusinessOnBoardingAction(
        eventAction: String,
        screenName: String
    ) {
    }

    /**
     * This overload, the one above and the one below differ only in their third parameter. A call
     * passing a bare null as the third argument cannot tell the Map? and String? versions apart
     * and will not compile without a typed argument.
     */
    override fun reportBusinessOnBoardingAction(
        eventAction: String,
        screenName: String,
        additionalProperties: Map<String, Any?>?
    ) {
    }

    override fun reportBusinessOnBoardingAction(
        eventAction: String,
        screenName: String,
        message: String?
    ) {
    }

    override fun reportBusinessOnBoardingActionForServices(
        eventAction: String,
        screenName: String,
        pageSource: String?,
        numberOfServices: Int?
    ) {
    }

    override fun reportBusinessOnBoardingActionForServicesHints(
        eventAction: String,
        screenName: String,
        suggestedServicesLeft: Int,
        internalNames: List<String>?
    ) {
    }

    override fun reportServicesAction(
        eventAction: String,
        screenName: String,
        source: String?,
        serviceTypeId: Int?,
        serviceId: Int?,
        text: String?
    ) {
    }

    override fun oldSegmentIdentify(eventName: String) {
    }
}
