package net.quamera.common.base.core.android.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreLegacyResultResolver

/**
 * Resolver responsible for handling results of the start activities for result and starting activities for result.
 */
abstract class CoreRealLegacyResultResolver : CoreLegacyResultResolver
