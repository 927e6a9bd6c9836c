/*
 * Stores each given string under "page_title" in the shared properties map.
 */
package net.quamera.business.utils.analytics

class HelpCenterPageTitleSetter(private val properties: MutableMap<String, Any>): (String) -> Unit {
    override operator fun invoke(it: String) {
        properties["page_title"] = it
    }
}
