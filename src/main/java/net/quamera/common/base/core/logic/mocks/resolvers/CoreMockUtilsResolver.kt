package net.quamera.common.base.core.logic.mocks.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreUtilsResolver
import net.quamera.kmp.common.logic.mocks.resolvers.CommonMockUtilsResolver

/**
 * Resolver which provides utility methods used by common modules features.
 */
abstract class CoreMockUtilsResolver : CommonMockUtilsResolver(), CoreUtilsResolver
