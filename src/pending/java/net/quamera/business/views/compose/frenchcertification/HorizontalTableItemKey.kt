/*
 * Turns a key function that takes an item into one that takes an index, reading the item from
 * items.
 */
package net.quamera.business.views.compose.frenchcertification

internal class HorizontalTableItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(
        index: Int
    ): Any? {
        return key.invoke(items[index])
    }

}
