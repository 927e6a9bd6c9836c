/*
 * Writes the string, passed through EventUtils.trimPropertyValueToMax100Signs, to the map's "city"
 * key.
 */
package net.quamera.business.utils.analytics

class BusinessOnBoardingCitySetter(private val buildMap: MutableMap<String, Any?>): (String) -> Unit {
    override operator fun invoke(it: String) {
        buildMap["city"] = EventUtils.trimPropertyValueToMax100Signs(it)
    }
}
