package net.quamera.common.base.core.logic.mocks.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreLocalizationHelperResolver

/**
 * Resolver for getting current app language on different platforms.
 */
abstract class CoreMockLocalizationHelperResolver : CoreLocalizationHelperResolver
