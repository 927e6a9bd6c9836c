/*
 * Scroll listener that reports the adapter position of the first visible item whenever it changes.
 * The last seen value is kept in a holder the caller passes in, so repeated scroll callbacks at
 * the same position make no call and the caller can share that value.
 */
package ai.priledex.obfs.widget

import ai.priledex.chat.ActivityRefreshLambda
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

internal class FirstVisiblePositionListener(
    val recyclerView: RecyclerView,
    val lastPosition: Ref.ObjectRef<Int?>,
    val callback: ActivityRefreshLambda,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // The cast throws if the RecyclerView uses anything other than a LinearLayoutManager.
        val layoutManager = this.recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

        if (lastPosition.element == null || lastPosition.element != firstVisibleItem) {
            lastPosition.element = firstVisibleItem

            // findFirstVisibleItemPosition gives -1 when no item is shown; that value is still
            // stored but never passed to the callback.
            lastPosition.element?.takeIf { it > -1 }?.let { lastPosition ->
                callback(lastPosition)
            }
        }
    }
}
