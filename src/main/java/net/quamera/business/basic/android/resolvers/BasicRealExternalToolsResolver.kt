/*
 * Joins the core Android external tools resolver to this layer's external tools contract and adds
 * no members of its own.
 */
package net.quamera.business.basic.android.resolvers

import net.quamera.business.basic.logic.resolvers.BasicExternalToolsResolver
import net.quamera.common.base.core.android.resolvers.CoreRealExternalToolsResolver

abstract class BasicRealExternalToolsResolver
    : CoreRealExternalToolsResolver(), BasicExternalToolsResolver
