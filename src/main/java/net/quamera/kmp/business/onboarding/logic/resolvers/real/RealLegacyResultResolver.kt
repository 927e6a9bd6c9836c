/*
 * Provides the common legacy result contract as one shared object adding no members.
 */
package net.quamera.kmp.business.onboarding.logic.resolvers.real

import net.quamera.kmp.common.logic.resolvers.CommonLegacyResultResolver

object RealLegacyResultResolver : CommonLegacyResultResolver
