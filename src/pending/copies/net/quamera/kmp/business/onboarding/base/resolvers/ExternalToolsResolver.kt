package net.quamera.kmp.business.onboarding.base.resolvers

import net.quamera.kmp.common.logic.resolvers.CommonExternalToolsResolver

/**
 * Defines contract for resolving any external tool related functionalities.
 */
interface ExternalToolsResolver : CommonExternalToolsResolver {
}
