/*
 * Writes the string, passed through EventUtils.trimPropertyValueToMax100Signs, to the map's
 * "message" key.
 */
package net.quamera.business.utils.analytics

class BusinessOnBoardingMessageSetter(private val buildMap: MutableMap<String, Any?>): (String) -> Unit {
    override operator fun invoke(it: String) {
        buildMap["message"] = EventUtils.trimPropertyValueToMax100Signs(it)
    }
}
