/*
 * Joins the core Android analytics resolver to this layer's analytics contract and adds no members
 * of its own.
 */
package net.quamera.business.basic.android.resolvers

import net.quamera.business.basic.logic.resolvers.BasicAnalyticsResolver
import net.quamera.common.base.core.android.resolvers.CoreRealAnalyticsResolver

abstract class BasicRealAnalyticsResolver : CoreRealAnalyticsResolver(), BasicAnalyticsResolver
