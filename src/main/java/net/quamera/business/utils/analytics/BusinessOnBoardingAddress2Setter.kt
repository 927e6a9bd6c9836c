/*
 * Writes the string, passed through EventUtils.trimPropertyValueToMax100Signs, to the map's
 * "address2" key.
 */
package net.quamera.business.utils.analytics

class BusinessOnBoardingAddress2Setter(private val buildMap: MutableMap<String, Any?>): (String) -> Unit {
    override operator fun invoke(it: String) {
        buildMap["address2"] = EventUtils.trimPropertyValueToMax100Signs(it)
    }
}
