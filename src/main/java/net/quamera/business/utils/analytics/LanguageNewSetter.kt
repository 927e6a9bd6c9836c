/*
 * Stores each given string under "language_new" in the shared properties map.
 */
package net.quamera.business.utils.analytics

class LanguageNewSetter(private val properties: MutableMap<String, Any>): (String) -> Unit {
    override operator fun invoke(it: String) {
        properties["language_new"] = it
    }
}
