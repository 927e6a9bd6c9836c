/*
 * Writes the string, passed through EventUtils.trimPropertyValueToMax100Signs, to the map's
 * "address" key.
 */
package net.quamera.business.utils.analytics

class BusinessOnBoardingAddressSetter(private val buildMap: MutableMap<String, Any?>): (String) -> Unit {
    override operator fun invoke(it: String) {
        buildMap["address"] = EventUtils.trimPropertyValueToMax100Signs(it)
    }
}
