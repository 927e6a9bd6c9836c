/*
 * Joins the core Android resources resolver to this layer's resources contract and passes the
 * Context straight to the parent constructor.
 */
package net.quamera.business.basic.android.resolvers

import android.content.Context
import net.quamera.business.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.common.base.core.android.resolvers.CoreRealResourcesResolver

/**
 * Stays abstract, so a concrete subclass must supply translateEnum and screenWidth unless the core
 * parent already has them.
 */
abstract class BasicRealResourcesResolver(context: Context)
    : CoreRealResourcesResolver(context), BasicResourcesResolver
