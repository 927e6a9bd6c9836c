/*
 * Joins the core Android requests resolver to this layer's requests contract and adds no members
 * of its own.
 */
package net.quamera.business.basic.android.resolvers

import net.quamera.business.basic.logic.resolvers.BasicRequestsResolver
import net.quamera.common.base.core.android.resolvers.CoreRealRequestsResolver

abstract class BasicRealRequestsResolver : CoreRealRequestsResolver(), BasicRequestsResolver
