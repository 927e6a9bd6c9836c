/*
 * Gives the selector's content type for the item at an index.
 */
package net.quamera.business.views.compose.frenchcertification

class ContentTypeOfUnitPriceColumn(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // An index outside items throws.
        return this.contentType.invoke(items.get(index))
    }
}
