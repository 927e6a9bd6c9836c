/*
 * Gives the mock resources resolver fixed answers for the two members this layer adds, and neither
 * answer reads any device or resource.
 */
package net.quamera.business.basic.logic.mocks.resolvers

import net.quamera.business.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.common.base.core.logic.mocks.resolvers.CoreMockResourcesResolver

abstract class BasicMockResourcesResolver : CoreMockResourcesResolver(), BasicResourcesResolver {

    /**
     * The width is always zero.
     */
    override val screenWidth
        get() = 0

    /**
     * An enum gives its declared name, so a constant RED gives "RED" even if toString is
     * overridden; any other value uses toString, and null gives an empty string.
     */
    override fun translateEnum(arg: Any?) = if (arg is Enum<*>) arg.name else arg?.toString() ?: ""
}
