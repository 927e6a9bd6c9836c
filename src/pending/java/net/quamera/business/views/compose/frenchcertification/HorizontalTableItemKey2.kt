/*
 * Turns a per-item key function into a per-index one by reading items at that index.
 */
package net.quamera.business.views.compose.frenchcertification

class HorizontalTableItemKey2(
       private val key: (Any?) -> Any,
       private val items: List<Any?>
) : (Int) -> Any {
       override fun invoke(index: Int): Any = key(items[index])
}
