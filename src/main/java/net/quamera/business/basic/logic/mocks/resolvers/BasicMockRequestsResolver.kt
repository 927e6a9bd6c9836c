/*
 * Joins the core mock requests resolver to this layer's requests contract and adds no members of
 * its own.
 */
package net.quamera.business.basic.logic.mocks.resolvers

import net.quamera.business.basic.logic.resolvers.BasicRequestsResolver
import net.quamera.common.base.core.logic.mocks.resolvers.CoreMockRequestsResolver

abstract class BasicMockRequestsResolver : CoreMockRequestsResolver(), BasicRequestsResolver
