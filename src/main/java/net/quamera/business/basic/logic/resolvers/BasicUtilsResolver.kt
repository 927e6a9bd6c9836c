/*
 * Marks this layer's utils resolvers and adds nothing to the core contract.
 */
package net.quamera.business.basic.logic.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreUtilsResolver

interface BasicUtilsResolver : CoreUtilsResolver
