/*
 * Turns a span function that takes the scope, index and item into one that takes only the scope
 * and index. It reads the item from items on each call.
 */
package net.quamera.business.views.compose.frenchcertification

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class HorizontalTableIndexedSpan(
    private val span: (LazyGridItemSpanScope, Int, Any?) -> GridItemSpan,
    private val items: List<Any?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {

    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int
    ): GridItemSpan {
        return span.invoke(scope, index, items[index])
    }

}
