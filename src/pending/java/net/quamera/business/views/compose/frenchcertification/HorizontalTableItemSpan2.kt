/*
 * Turns a per-item grid span function into a per-index one, passing the grid span scope through.
 */
package net.quamera.business.views.compose.frenchcertification

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class HorizontalTableItemSpan2(
       private val span: LazyGridItemSpanScope.(Any?) -> GridItemSpan,
       private val items: List<Any?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
       /**
        * The scope becomes the receiver of span, so span can use scope properties such as
        * maxLineSpan for that item.
        */
       override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope, items[index])
}
