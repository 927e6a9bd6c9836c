/*
 * Joins the core mock external tools resolver to this layer's external tools contract and adds no
 * members of its own.
 */
package net.quamera.business.basic.logic.mocks.resolvers

import net.quamera.business.basic.logic.resolvers.BasicExternalToolsResolver
import net.quamera.common.base.core.logic.mocks.resolvers.CoreMockExternalToolsResolver

abstract class BasicMockExternalToolsResolver
    : CoreMockExternalToolsResolver(), BasicExternalToolsResolver
