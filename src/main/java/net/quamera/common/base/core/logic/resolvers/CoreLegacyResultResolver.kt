package net.quamera.common.base.core.logic.resolvers

import net.quamera.kmp.common.logic.resolvers.CommonLegacyResultResolver

/**
 * Resolver responsible for handling results of the start activities for result and starting activities for result.
 */
interface CoreLegacyResultResolver : CommonLegacyResultResolver
