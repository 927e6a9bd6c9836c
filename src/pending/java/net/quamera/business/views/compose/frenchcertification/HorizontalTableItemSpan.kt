/*
 * Turns a span function that takes the scope and an item into one that takes the scope and an
 * index. This lets a lazy grid ask for each cell's span by position.
 */
package net.quamera.business.views.compose.frenchcertification

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class HorizontalTableItemSpan(
    private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val items: List<Any?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {

    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int
    ): GridItemSpan {
        return span.invoke(scope, items[index])
    }

}
