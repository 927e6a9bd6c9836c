/*
 * Base for real utilities resolvers; it adds nothing to CommonUtilsResolver.
 */
package net.quamera.kmp.common.logic.resolvers

abstract class CommonRealUtilsResolver : CommonUtilsResolver
