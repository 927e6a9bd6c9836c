/*
 * Turns a key function that takes an index and an item into one that takes only the index, reading
 * the item from items.
 */
package net.quamera.business.views.compose.frenchcertification

internal class HorizontalTableIndexedKey(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return key.invoke(index, items[index])
    }

}
