/*
 * Marks this layer's external tools resolvers and adds nothing to the core contract.
 */
package net.quamera.business.basic.logic.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreExternalToolsResolver

interface BasicExternalToolsResolver : CoreExternalToolsResolver
