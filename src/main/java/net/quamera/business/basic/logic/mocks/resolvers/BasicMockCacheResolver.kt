/*
 * Joins the core mock cache resolver to this layer's cache contract and adds no members.
 */
package net.quamera.business.basic.logic.mocks.resolvers

import net.quamera.business.basic.logic.resolvers.BasicCacheResolver
import net.quamera.common.base.core.logic.mocks.resolvers.CoreMockCacheResolver

abstract class BasicMockCacheResolver
    : CoreMockCacheResolver(), BasicCacheResolver
