/*
 * Maps an index to a content type by passing the item at that index in items to contentType.
 */
package net.quamera.business.views.compose.frenchcertification

internal class HorizontalTableItemContentTypeSecond(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(
        index: Int
    ): Any? {
        return contentType.invoke(items[index])
    }

}
