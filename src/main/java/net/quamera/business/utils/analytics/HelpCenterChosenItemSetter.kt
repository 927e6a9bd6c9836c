/*
 * Stores each given string under "chosen_item" in the shared properties map.
 */
package net.quamera.business.utils.analytics

class HelpCenterChosenItemSetter(private val properties: MutableMap<String, Any>): (String) -> Unit {
    override operator fun invoke(it: String) {
        properties["chosen_item"] = it
    }
}
