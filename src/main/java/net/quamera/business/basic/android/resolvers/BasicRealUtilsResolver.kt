/*
 * Joins the core Android utils resolver to this layer's utils contract and adds no members.
 */
package net.quamera.business.basic.android.resolvers

import net.quamera.business.basic.logic.resolvers.BasicUtilsResolver
import net.quamera.common.base.core.android.resolvers.CoreRealUtilsResolver

abstract class BasicRealUtilsResolver : CoreRealUtilsResolver(), BasicUtilsResolver
