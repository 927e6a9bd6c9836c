/*
 * Joins the core mock analytics resolver to this layer's analytics contract and adds no members of
 * its own.
 */
package net.quamera.business.basic.logic.mocks.resolvers

import net.quamera.business.basic.logic.resolvers.BasicAnalyticsResolver
import net.quamera.common.base.core.logic.mocks.resolvers.CoreMockAnalyticsResolver

abstract class BasicMockAnalyticsResolver
    : CoreMockAnalyticsResolver(), BasicAnalyticsResolver
