/*
 * Joins the core Android legacy result resolver to this layer's legacy result contract and adds no
 * members.
 */
package net.quamera.business.basic.android.resolvers

import net.quamera.business.basic.logic.resolvers.BasicLegacyResultResolver
import net.quamera.common.base.core.android.resolvers.CoreRealLegacyResultResolver

abstract class BasicRealLegacyResultResolver : CoreRealLegacyResultResolver(), BasicLegacyResultResolver
