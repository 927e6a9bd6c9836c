/*
 * Stores each given string under "previous_screen" in the shared properties map.
 */
package net.quamera.business.utils.analytics

class LanguagePreviousScreenSetter(private val properties: MutableMap<String, Any>): (String) -> Unit {
    override operator fun invoke(it: String) {
        properties["previous_screen"] = it
    }
}
