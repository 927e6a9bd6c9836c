/*
 * Marks this layer's analytics resolvers and adds nothing to the core contract.
 */
package net.quamera.business.basic.logic.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreAnalyticsResolver

interface BasicAnalyticsResolver : CoreAnalyticsResolver
