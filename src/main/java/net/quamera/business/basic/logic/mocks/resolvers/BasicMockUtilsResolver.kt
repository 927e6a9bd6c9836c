/*
 * Joins the core mock utils resolver to this layer's utils contract and adds no members.
 */
package net.quamera.business.basic.logic.mocks.resolvers

import net.quamera.business.basic.logic.resolvers.BasicUtilsResolver
import net.quamera.common.base.core.logic.mocks.resolvers.CoreMockUtilsResolver

abstract class BasicMockUtilsResolver : CoreMockUtilsResolver(), BasicUtilsResolver
