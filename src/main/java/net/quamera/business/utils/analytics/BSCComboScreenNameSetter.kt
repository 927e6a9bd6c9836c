/*
 * Stores each given string under "screen_name" in the shared properties map.
 */
package net.quamera.business.utils.analytics

class BSCComboScreenNameSetter(private val properties: MutableMap<String, Any>): (String) -> Unit {
    override operator fun invoke(it: String) {
        properties["screen_name"] = it
    }
}
