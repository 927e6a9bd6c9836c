/*
 * Gives the selector's key for the item at an index.
 */
package net.quamera.business.views.compose.frenchcertification

class ItemKeyOfTotalPriceColumn(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        // Out-of-range indexes throw.
        return this.key.invoke(items.get(index))
    }
}
