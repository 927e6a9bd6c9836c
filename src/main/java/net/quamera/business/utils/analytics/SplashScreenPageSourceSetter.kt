/*
 * Stores each given string under "page_source" in the shared properties map.
 */
package net.quamera.business.utils.analytics

class SplashScreenPageSourceSetter(private val properties: MutableMap<String, Any>): (String) -> Unit {
    override operator fun invoke(it: String) {
        properties["page_source"] = it
    }
}
