package net.quamera.common.base.core.android.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreAnalyticsResolver
import net.quamera.kmp.common.logic.resolvers.CommonRealAnalyticsResolver

/**
 * Resolver responsible for tracking events.
 */
abstract class CoreRealAnalyticsResolver : CommonRealAnalyticsResolver(), CoreAnalyticsResolver
