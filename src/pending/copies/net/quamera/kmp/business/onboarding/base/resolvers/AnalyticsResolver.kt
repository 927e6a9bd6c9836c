/*
 * Adds an onboarding action report, keyed by action and screen, to the shared analytics contract.
 */
package net.quamera.kmp.business.onboarding.base.resolvers

import net.quamera.kmp.common.logic.resolvers.CommonAnalyticsResolver

interface AnalyticsResolver: CommonAnalyticsResolver {
    fun reportBusinessOnBoardingAction(eventAction: String, screenName: String)
}
