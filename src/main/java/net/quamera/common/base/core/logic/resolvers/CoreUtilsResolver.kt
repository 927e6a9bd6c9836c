package net.quamera.common.base.core.logic.resolvers

import net.quamera.kmp.common.logic.resolvers.CommonUtilsResolver

/**
 * Resolver which provides utility methods used by common modules features.
 */
interface CoreUtilsResolver : CommonUtilsResolver
