/*
 * Mock base that adds nothing to CommonAnalyticsResolver; subclasses supply the behaviour.
 */
package net.quamera.kmp.common.logic.mocks.resolvers

import net.quamera.kmp.common.logic.resolvers.CommonAnalyticsResolver

abstract class CommonMockAnalyticsResolver : CommonAnalyticsResolver
