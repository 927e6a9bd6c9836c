/*
 * Joins the core mock legacy result resolver to this layer's legacy result contract and adds no
 * members of its own.
 */
package net.quamera.business.basic.logic.mocks.resolvers

import net.quamera.business.basic.logic.resolvers.BasicLegacyResultResolver
import net.quamera.common.base.core.logic.mocks.resolvers.CoreMockLegacyResultResolver

abstract class BasicMockLegacyResultResolver : CoreMockLegacyResultResolver(), BasicLegacyResultResolver
