/*
 * Scroll listener that calls onEndReached when scrolling comes to rest at the bottom of the list,
 * using the direction helpers from RecyclerViewScrollKt.
 */
package ai.priledex.obfs.widget

import ai.priledex.chat.EnableFlagLambda
import androidx.recyclerview.widget.RecyclerView

internal class EndOfListScrollListener(
    val recyclerView: RecyclerView,
    val onEndReached: EnableFlagLambda,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        // Requiring canScrollUp keeps a list too short to scroll from reporting the end each time
        // it settles.
        if (newState == RecyclerView.SCROLL_STATE_IDLE
            && this.recyclerView.canScrollDown().not()
            && this.recyclerView.canScrollUp()
        ) {
            onEndReached()
        }
    }
}
