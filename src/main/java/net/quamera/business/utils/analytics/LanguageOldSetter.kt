/*
 * Stores each given string under "language_old" in the shared properties map.
 */
package net.quamera.business.utils.analytics

class LanguageOldSetter(private val properties: MutableMap<String, Any>): (String) -> Unit {
    override operator fun invoke(it: String) {
        properties["language_old"] = it
    }
}
