/*
 * Extends the common utilities contract with one no-argument, no-result operation.
 */
package net.quamera.kmp.business.onboarding.logic.resolvers

import net.quamera.kmp.common.logic.resolvers.CommonUtilsResolver

interface UtilsResolver : CommonUtilsResolver {

    fun goToNextOnboardingStepAfterServices()
}
