/*
 * Scroll listener that reports the adapter position of the last fully visible item whenever it
 * changes, keeping the last seen value in a caller-supplied holder so scroll callbacks at the same
 * position produce no call.
 */
package ai.priledex.obfs.widget

import ai.priledex.chat.LatestAttachmentSizeLambda
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

internal class LastVisiblePositionListener(
    val recyclerView: RecyclerView,
    val lastPosition: Ref.ObjectRef<Int?>,
    val callback: LatestAttachmentSizeLambda,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val layoutManager = this.recyclerView.layoutManager as LinearLayoutManager
        // Only completely shown items count, so a partly visible bottom row leaves the earlier
        // position; -1 comes back when none is fully shown and is stored but not reported.
        val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()

        if (lastPosition.element == null || lastPosition.element != lastVisibleItem) {
            lastPosition.element = lastVisibleItem

            lastPosition.element?.takeIf { it > -1 }?.let { lastPosition ->
                callback(lastPosition)
            }
        }
    }
}
