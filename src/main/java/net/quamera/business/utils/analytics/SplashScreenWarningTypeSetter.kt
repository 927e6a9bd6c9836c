/*
 * Stores each given string under "warning_type" in the shared properties map.
 */
package net.quamera.business.utils.analytics

class SplashScreenWarningTypeSetter(private val properties: MutableMap<String, Any>): (String) -> Unit {
    override operator fun invoke(it: String) {
        properties["warning_type"] = it
    }
}
