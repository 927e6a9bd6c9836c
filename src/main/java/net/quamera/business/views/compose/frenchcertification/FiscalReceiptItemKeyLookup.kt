/*
 * Turns a per-item key function into a lookup by index over items.
 */
package net.quamera.business.views.compose.frenchcertification

class FiscalReceiptItemKeyLookup(
    private val key: ((Any?) -> Any),
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
