package net.quamera.common.base.core.logic.resolvers

import net.quamera.kmp.common.logic.resolvers.CommonLocalizationHelperResolver

/**
 * Resolver for getting current app language on different platforms.
 */
interface CoreLocalizationHelperResolver : CommonLocalizationHelperResolver
