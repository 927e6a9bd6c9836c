/*
 * Stores each given string under "reader_type" in the properties map.
 */
package net.quamera.business.utils.analytics

class ReaderTypeSetter(private val properties: MutableMap<String, Any>): (String) -> Unit {
    override operator fun invoke(it: String) {
        properties["reader_type"] = it
    }
}
