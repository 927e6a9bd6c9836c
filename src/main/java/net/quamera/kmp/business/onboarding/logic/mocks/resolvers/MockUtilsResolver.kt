/*
 * Everything except the onboarding-step hook comes from CommonMockUtilsResolver.
 */
package net.quamera.kmp.business.onboarding.logic.mocks.resolvers

import net.quamera.kmp.business.onboarding.logic.resolvers.UtilsResolver
import net.quamera.kmp.common.logic.mocks.resolvers.CommonMockUtilsResolver

open class MockUtilsResolver : CommonMockUtilsResolver(), UtilsResolver {

    /**
     * Does nothing, so onboarding does not advance.
     */
    override fun goToNextOnboardingStepAfterServices() {
    }

}
