package net.quamera.kmp.business.onboarding.base.resolvers

import net.quamera.kmp.common.logic.resolvers.CommonUtilsResolver

/**
 * Defines contract for resolving various common utils.
 */
interface UtilsResolver : CommonUtilsResolver {
}
