/*
 * Stores each given string under "reader_sn" in the properties map.
 */
package net.quamera.business.utils.analytics

class ReaderSnSetter(private val properties: MutableMap<String, Any>): (String) -> Unit {
    override operator fun invoke(it: String) {
        properties["reader_sn"] = it
    }
}
