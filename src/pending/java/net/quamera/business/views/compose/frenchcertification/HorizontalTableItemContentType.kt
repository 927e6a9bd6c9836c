/*
 * Turns a content type function that takes an item into one that takes an index, reading items at
 * that index.
 */
package net.quamera.business.views.compose.frenchcertification

internal class HorizontalTableItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(
        index: Int
    ): Any? {
        return contentType.invoke(items[index])
    }

}
