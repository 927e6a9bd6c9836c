package net.quamera.common.base.core.android.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreUtilsResolver
import net.quamera.kmp.common.logic.resolvers.CommonRealUtilsResolver

/**
 * Resolver which provides utility methods used by common modules features.
 */
abstract class CoreRealUtilsResolver : CommonRealUtilsResolver(), CoreUtilsResolver
