/*
 * Mock AnalyticsResolver built on CommonMockUtilsResolver whose reportBusinessOnBoardingAction
 * ignores its arguments and does nothing.
 */
package net.quamera.kmp.business.onboarding.base.mocks.resolvers

import net.quamera.kmp.business.onboarding.base.resolvers.AnalyticsResolver
import net.quamera.kmp.common.logic.mocks.resolvers.CommonMockUtilsResolver

open class MockAnalyticsResolver : CommonMockUtilsResolver(), AnalyticsResolver {
    override fun reportBusinessOnBoardingAction(eventAction: String, screenName: String) {}
}
