/*
 * Joins the core Android cache resolver to this layer's cache contract and adds no members.
 */
package net.quamera.business.basic.android.resolvers

import net.quamera.business.basic.logic.resolvers.BasicCacheResolver
import net.quamera.common.base.core.android.resolvers.CoreRealCacheResolver

abstract class BasicRealCacheResolver : CoreRealCacheResolver(), BasicCacheResolver
