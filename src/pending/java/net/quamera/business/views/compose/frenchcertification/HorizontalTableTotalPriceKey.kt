/*
 * Gives the grid a key per index by passing items[index] to the item-based key function.
 */
package net.quamera.business.views.compose.frenchcertification

import kotlin.jvm.functions.Function1

class HorizontalTableTotalPriceKey(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    public override operator fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
