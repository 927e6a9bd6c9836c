/*
 * Extends the core resources contract with turning an enum into text and with a screen width.
 */
package net.quamera.business.basic.logic.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreResourcesResolver

interface BasicResourcesResolver : CoreResourcesResolver {

    /**
     * The parameter takes Any?, so callers may pass null or values that are not enums.
     */
    fun translateEnum(arg: Any?): String

    val screenWidth: Int
}
