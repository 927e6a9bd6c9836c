package net.quamera.common.base.core.logic.resolvers

import net.quamera.kmp.common.logic.resolvers.CommonAnalyticsResolver

/**
 * Resolver responsible for tracking events.
 */
interface CoreAnalyticsResolver : CommonAnalyticsResolver
