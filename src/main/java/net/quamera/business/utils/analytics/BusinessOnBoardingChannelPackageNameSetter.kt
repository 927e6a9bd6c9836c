/*
 * Writes the string, passed through EventUtils.trimPropertyValueToMax100Signs, to the map's
 * "channel_package_name" key, replacing any earlier value.
 */
package net.quamera.business.utils.analytics

class BusinessOnBoardingChannelPackageNameSetter(private val buildMap: MutableMap<String, Any?>): (String) -> Unit {
    override operator fun invoke(it: String) {
        buildMap["channel_package_name"] = EventUtils.trimPropertyValueToMax100Signs(it)
    }
}
