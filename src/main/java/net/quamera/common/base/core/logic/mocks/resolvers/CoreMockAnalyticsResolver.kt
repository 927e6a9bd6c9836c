package net.quamera.common.base.core.logic.mocks.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreAnalyticsResolver
import net.quamera.kmp.common.logic.mocks.resolvers.CommonMockAnalyticsResolver

/**
 * Resolver responsible for tracking events.
 */
abstract class CoreMockAnalyticsResolver : CommonMockAnalyticsResolver(), CoreAnalyticsResolver
