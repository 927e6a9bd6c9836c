/*
 * Base for real analytics resolvers; it adds nothing to CommonAnalyticsResolver.
 */
package net.quamera.kmp.common.logic.resolvers

abstract class CommonRealAnalyticsResolver : CommonAnalyticsResolver
